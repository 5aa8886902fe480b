/*
 * Exercises the parameter model: typed identifiers (FLAG, bounded LEVEL, list-valued ITEMS,
 * nested-model SUBS) make holders, and a ParamSetImpl built from a ModelParameterSet applies
 * batched updates and tells bound listeners what changed through a PropertyMatcher. JUnit makes a
 * new instance for each test, so the events list starts empty. The listener that model() binds
 * fills it, and tests clear it between phases so each assertion counts only the step under test.
 * Further tests drive the actions that write into a model, the key-ordered CacheAdapter, the
 * claim-driven Subject, and a NavigationPanel repainting from its state.
 */
package app.annotation.actions;

import static org.junit.jupiter.api.Assertions.*;

import com.aurora.mscope.viewer.component.navigation.NavigationParameter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class ParameterModelTest {
    /**
     * Keys for the identifiers; MAP is never registered in model(), which lets it serve as an
     * unknown parameter below.
     */
    enum D { FLAG, LEVEL, ITEMS, SUBS, MAP }

    static final StoredValueModelParameterIdentifierImpl<Boolean, D> FLAG =
            new StoredValueModelParameterIdentifierImpl<>(D.FLAG, false);
    /**
     * Default 1 with an inclusive range of 0 to 10: the first test accepts both 0 and 10 and
     * rejects 11 and -1.
     */
    static final BoundedParamIdImpl<Integer, D> LEVEL = new BoundedParamIdImpl<>(D.LEVEL, 1, 0, 10);
    static final IterableParamIdImpl<String, D> ITEMS = new IterableParamIdImpl<>(D.ITEMS);
    static final ObservableIterableParamId<D, ParamSetImpl<D>, ParamSetImpl<D>, D> SUBS =
            new ObservableIterableParamId<>(D.SUBS);

    private final List<PropertyMatcher<D>> events = new ArrayList<>();

    private ParamSetImpl<D> model() {
        ParamSetImpl<D> m = new ParamSetImpl<>(new ModelParameterSet<>(FLAG, LEVEL, ITEMS, SUBS));
        // Records the matcher of each notification; one arrives per apply that changed something,
        // so events.size() counts change batches.
        m.bind((set, changed) -> events.add(changed));
        return m;
    }

    @Test
    @SuppressWarnings("unchecked")
    void typedParameterCellsFallBackToDefaultsAndKeepTheirBounds() {
        // A fresh holder is unset but reports the identifier's default; a rejected value throws
        // and leaves the last accepted value, 10, in place.
        BoundedParamImpl<Integer, D> level = (BoundedParamImpl<Integer, D>) LEVEL.toHolder();
        assertFalse(level.isSet());
        assertEquals(1, level.getValue());
        level.setValue(0);
        level.setValue(10);
        assertEquals(10, level.getValue());
        assertThrows(IllegalArgumentException.class, () -> level.setValue(11));
        assertThrows(IllegalArgumentException.class, () -> level.setValue(-1));
        assertEquals(10, level.getValue());

        IterableParamImpl<String, D> items = (IterableParamImpl<String, D>) ITEMS.toHolder();
        assertFalse(items.getValue().iterator().hasNext());
        // The list holder keeps duplicates and insertion order, so two adds of "a" give a
        // two-element list.
        items.addValue("a");
        items.addValue("a");
        assertEquals(List.of("a", "a"), items.getValue());

        // createHolder, unlike toHolder, yields a holder already marked set with the given base
        // value.
        ParamValueHolder<Boolean, D> held = FLAG.createHolder(true);
        assertTrue(held.isSet());
        assertEquals(true, held.getBaseValue());
        assertEquals(5, LEVEL.createHolder(5).getBaseValue());
    }

    @Test
    void applyNotifiesOnceWithOnlyTheRealChanges() {
        ParamSetImpl<D> m = model();
        m.apply(u -> {
            u.set(FLAG, true);
            // LEVEL already reads 1 from its default, so this write is no change and stays out of
            // the matcher, while FLAG and ITEMS are in it; all three writes land in one
            // notification.
            u.set(LEVEL, 1);
            u.add(ITEMS, "x");
        });
        assertEquals(1, events.size());
        PropertyMatcher<D> changed = events.get(0);
        assertTrue(changed.matches(FLAG));
        assertTrue(changed.matches(ITEMS));
        assertFalse(changed.matches(LEVEL));
        assertEquals(true, m.get(FLAG));
        assertEquals(List.of("x"), m.get(ITEMS));
        // D.MAP is not in the model's parameter set, so writing through such an identifier is
        // rejected instead of added.
        assertThrows(IllegalArgumentException.class,
                () -> m.apply(u -> u.set(new StoredValueModelParameterIdentifierImpl<>(D.MAP, 0), 1)));
    }

    @Test
    void noChangeNoNotification() {
        ParamSetImpl<D> m = model();
        m.apply(u -> {
            // Each step leaves the visible value as it was: FLAG keeps its default, LEVEL was
            // never set and the item is absent; clear on an empty model likewise changes nothing.
            u.set(FLAG, false);
            u.reset(LEVEL);
            u.remove(ITEMS, "absent");
        });
        m.apply(ModelUpdater::clear);
        assertTrue(events.isEmpty());
    }

    @Test
    void modelActionsChangeTheModel() throws Exception {
        ParamSetImpl<D> m = model();
        new BooleanToggleSetter<>(FLAG, m).resolve("ui").execute();
        assertEquals(true, m.get(FLAG));
        new ConstantParamSetter<>(LEVEL, 5, m).resolve(null).execute();
        assertEquals(5, m.get(LEVEL));
        // FLAG is true and LEVEL 5 at this point; the setter leaves both at their default values,
        // false and 1.
        new MultiParamSetter<>(m, FLAG, LEVEL).resolve(null).execute();
        assertEquals(false, m.get(FLAG));
        assertEquals(1, m.get(LEVEL));

        FieldParamBinder<Integer, D> binder = new FieldParamBinder<>(LEVEL, m);
        binder.resolve(7, null).execute();
        assertEquals(7, m.get(LEVEL));
        events.clear();
        // 11 is out of range: the failed write keeps 7 and fires no event, so validation happens
        // before anything is stored.
        assertThrows(IllegalArgumentException.class, () -> binder.resolve(11, null).execute());
        assertEquals(7, m.get(LEVEL));
        assertTrue(events.isEmpty());
        // A null value removes the entry instead of storing null.
        binder.resolve(null, null).execute();
        assertFalse(m.contains(LEVEL));

        // The mapper turns the empty string into null, which removes LEVEL so get falls back to
        // the default 1; "12" parses but fails the 0 to 10 bound.
        MappedAction<String, Integer, D> mapped = new MappedAction<>(LEVEL, s -> s.isEmpty() ? null : Integer.valueOf(s), m);
        mapped.resolve("3", null).execute();
        assertEquals(3, m.get(LEVEL));
        assertThrows(IllegalArgumentException.class, () -> mapped.resolve("12", null).execute());
        mapped.resolve("", null).execute();
        assertEquals(1, m.get(LEVEL));

        m.apply(u -> { u.set(LEVEL, 4); u.add(ITEMS, "y"); });
        events.clear();
        // Clearing two set parameters yields a single notification, not one per parameter.
        new ClearingAction<>(m).resolve(null).execute();
        assertFalse(m.contains(LEVEL));
        assertFalse(m.contains(ITEMS));
        assertEquals(1, events.size());
    }

    @Test
    void nestedModelsRenotifyUntilReplacedOrRemoved() {
        ParamSetImpl<D> m = model();
        ParamSetImpl<D> a = new ParamSetImpl<>(new ModelParameterSet<>(FLAG));
        ParamSetImpl<D> b = new ParamSetImpl<>(new ModelParameterSet<>(FLAG));
        m.apply(u -> { u.add(SUBS, a); u.add(SUBS, b); });
        events.clear();
        // A change inside a child model reaches the parent's listener as a change of SUBS, until
        // the child is removed from the list.
        a.apply(u -> u.set(FLAG, true));
        assertEquals(1, events.size());
        assertTrue(events.get(0).matches(SUBS));

        m.apply(u -> u.remove(SUBS, a));
        events.clear();
        a.apply(u -> u.set(FLAG, false));
        assertTrue(events.isEmpty());
    }

    @Test
    void replacedItemsAreUnboundAndKeptItemsBoundOnce() {
        ParamSetImpl<D> m = model();
        ParamSetImpl<D> a = new ParamSetImpl<>(new ModelParameterSet<>(FLAG));
        ParamSetImpl<D> b = new ParamSetImpl<>(new ModelParameterSet<>(FLAG));
        // Replacing the list with [b] must detach a and must not attach b a second time; a double
        // binding would turn b's change into two events.
        m.apply(u -> u.set(SUBS, List.of(a, b)));
        m.apply(u -> u.set(SUBS, List.of(b)));
        events.clear();
        a.apply(u -> u.set(FLAG, true));
        assertTrue(events.isEmpty());
        b.apply(u -> u.set(FLAG, true));
        assertEquals(1, events.size());
    }

    @Test
    void cacheAdapterKeepsEntriesByKey() {
        // The entries come out ordered by key (first key 1, last value "c"), and contains matches
        // on the value as well as the key.
        CacheAdapter<Integer, String, D> cache = new CacheAdapter<>(() -> null);
        cache.add(new KeyValueParamEntry<>(2, "b"));
        cache.add(new KeyValueParamEntry<>(3, "c"));
        cache.add(new KeyValueParamEntry<>(1, "a"));
        assertEquals(1, cache.getFirst().key);
        assertEquals("c", cache.getLast().value);
        assertTrue(cache.contains(new KeyValueParamEntry<>(2, "b")));
        assertFalse(cache.contains(new KeyValueParamEntry<>(2, "x")));
        cache.remove(new KeyValueParamEntry<>(2, "b"));
        assertFalse(cache.contains(new KeyValueParamEntry<>(2, "b")));
        assertEquals(2, cache.size());
    }

    /** A subscriber that claims a chosen set of flags. */
    static final class Claimer implements Subscriber<D> {
        final List<Property<Boolean, D>> claimed = new ArrayList<>();
        final List<Callback<D>> callbacks = new ArrayList<>();

        public boolean accepts(Property<Boolean, D> property) {
            return claimed.contains(property);
        }

        public void subscribe(Callback<D> callback) {
            callbacks.add(callback);
        }

        public void unsubscribe(Callback<D> callback) {
            callbacks.remove(callback);
        }

        /**
         * Adding a claim tells each subscribed callback at once, so the subject recomputes its
         * flags right away.
         */
        void claim(Property<Boolean, D> p) {
            claimed.add(p);
            callbacks.forEach(c -> c.onChanged(this));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void subjectSetsFlagsFalseWhileSomeSubscriberClaimsThem() {
        StoredValueModelParameterIdentifierImpl<Boolean, D> other = new StoredValueModelParameterIdentifierImpl<>(D.MAP, false);
        ParamSetImpl<D> m = new ParamSetImpl<>(new ModelParameterSet<>(FLAG, other));
        // With no claims the subject sets both flags true; once the claimer accepts FLAG only that
        // flag turns false, and destroy removes the subject's callback from the claimer.
        Subject<D> subject = new Subject<>(m, FLAG, other);
        Claimer claimer = new Claimer();
        subject.accept(claimer);
        assertEquals(true, m.get(FLAG));
        assertEquals(true, m.get(other));
        claimer.claim(FLAG);
        assertEquals(false, m.get(FLAG));
        assertEquals(true, m.get(other));
        subject.destroy();
        assertTrue(claimer.callbacks.isEmpty());
    }

    @Test
    void navigationPanelRefreshesOnAModelChange() throws Exception {
        StateValues<NavigationParameter> state = new StateValues<>(new ModelParameterSet<NavigationParameter>());
        AtomicInteger repaints = new AtomicInteger();
        NavigationPanel panel = new NavigationPanel(state) {
            @Override
            public void repaint() {
                repaints.incrementAndGet();
            }
        };
        // Resets the counter on the event dispatch thread after any repaint queued by construction
        // has run, since that thread handles events in order.
        SwingUtilities.invokeAndWait(() -> repaints.set(0));
        state.setDisabled(true);
        // An empty invokeAndWait waits until the event queue has drained, so the refresh queued by
        // setDisabled has run before the count is read.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, repaints.get());
        // After destroy the panel no longer follows the state, so the second change leaves the
        // count at 1.
        panel.destroy();
        state.setDisabled(false);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, repaints.get());
    }
}
