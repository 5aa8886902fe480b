/*
 * Tests the action and value framework against the viewer's annotation keys: registries that
 * forward to a swappable delegate action set, holder maps that fall back from a context to the
 * root context, deferred callback actions, bindings and holders that push values to listeners, and
 * adapters that move handling onto the event dispatch thread. Most tests record each executed
 * action as "name:value" in the log field. They then compare that log with the expected sequence.
 * JUnit creates a fresh instance per test, so each test starts with an empty log.
 */
package app.annotation.actions;

import static org.junit.jupiter.api.Assertions.*;

import com.aurora.mscope.common.Callback;
import com.aurora.mscope.common.Command;
import com.aurora.mscope.commonviewer.common.actionng.Action;
import com.aurora.mscope.commonviewer.common.actionng.BaseAction;
import com.aurora.mscope.commonviewer.common.actionng.NamedAction;
import com.aurora.mscope.commonviewer.common.actionng.SimpleAction;
import com.aurora.mscope.commonviewer.common.actionng.SimpleActionKey;
import com.aurora.mscope.commonviewer.common.actionng.ValuedAction;
import com.aurora.mscope.commonviewer.common.model.event.NewModelChangeEventType;
import com.aurora.mscope.viewer.component.annotations.AnnotationAction;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.jupiter.api.Test;

class ActionFrameworkTest {
    /**
     * Anonymous subclasses make each key a distinct object; Step casts its key to one of these
     * types, so ZOOM serves simple actions and SIZE serves valued ones.
     */
    private static final SimpleActionKey ZOOM = new SimpleActionKey() { };
    private static final com.aurora.mscope.commonviewer.common.actionng.ValuedActionKey<String> SIZE =
            new com.aurora.mscope.commonviewer.common.actionng.ValuedActionKey<String>() { };

    private final List<String> log = new ArrayList<>();

    /** An action set with one logging action under the key, gated by the conditions. */
    private ActionGroup<AnnotationAction> group(String name, AnnotationAction key, Condition... conditions) {
        // Builds a set holding one action whose resolver turns an id into a runnable logging
        // "name:id", so the log shows which set ran.
        return new ActionGroup<>(null,
                new app.annotation.actions.SimpleAction<>(key, id -> () -> log.add(name + ":" + id), conditions));
    }

    @Test
    void registryEntryForwardsToCurrentDelegateAndHearsTheSwap() {
        ActionRegistry<AnnotationAction> registry = new ActionRegistry<>(group("first", AnnotationAction.S).asActionSet());
        NamedAction entry = registry.getKeyedAction(AnnotationAction.S);
        // Asking twice for the same key must return the same entry; otherwise listeners added to
        // one entry would miss swaps seen by another.
        assertSame(entry, registry.getKeyedAction(AnnotationAction.S));
        List<BaseAction> heard = new ArrayList<>();
        entry.addListener(heard::add);

        entry.execute("a");
        // Swapping the delegate fires the entry's listener exactly once, and the next execute runs
        // the new set's action, giving "second:b".
        registry.setDelegate(group("second", AnnotationAction.S).asActionSet());
        entry.execute("b");
        assertEquals(List.of(entry), heard);
        assertEquals(List.of("first:a", "second:b"), log);
        assertTrue(entry.isEnabled());
        assertEquals("S", entry.getLabel());

        // After destroy the entry is inert: execute logs nothing, so the log stays at two, the
        // entry is disabled, and its label is empty.
        registry.destroy();
        entry.execute("c");
        assertFalse(entry.isEnabled());
        assertEquals("", entry.getLabel());
        assertEquals(2, log.size());
    }

    @Test
    void registryTellsOnlyTheEntryWhoseActionTheDelegatePushed() {
        CompositeCondition lock = new CompositeCondition();
        ActionGroup<AnnotationAction> set = new ActionGroup<>(null,
                new app.annotation.actions.SimpleAction<>(AnnotationAction.S, ActionResolver.NO_OP, lock),
                new app.annotation.actions.SimpleAction<>(AnnotationAction.T, ActionResolver.NO_OP));
        ActionRegistry<AnnotationAction> registry = new ActionRegistry<>(null);
        registry.setDelegate(set.asActionSet());
        NamedAction locked = registry.getKeyedAction(AnnotationAction.S);
        NamedAction other = registry.getKeyedAction(AnnotationAction.T);
        List<BaseAction> heard = new ArrayList<>();
        locked.addListener(heard::add);
        other.addListener(heard::add);

        // Subscribing a condition that holds true disables S. Only S's listeners hear it, so T's
        // entry stays enabled and silent.
        lock.subscribe(new ConstantCondition(true));
        assertEquals(List.of(locked), heard);
        assertFalse(locked.isEnabled());
        assertTrue(other.isEnabled());
    }

    @Test
    void registryCallbackDispatchesToTheSlotOfItsContext() {
        ActionHolderMap<String> map = new ActionHolderMap<>("root");
        SimpleAction slot = map.getAction(ZOOM, "view");
        List<Action> heard = new ArrayList<>();
        slot.addListener(heard::add);
        // The callback runs under the "view" context, so it notifies the ZOOM slot of that
        // context; the slot's listener then hears that slot.
        new RegistryHandlerCallback(new RegistryHandler<>(map, "view")).call(new Step(ZOOM, "zoom"));
        assertEquals(List.of(slot), heard);
    }

    @Test
    void holderMapFallsBackToTheDefaultContextThenToNone() {
        ActionHolderMap<String> map = new ActionHolderMap<>("root");
        SimpleAction view = map.getAction(ZOOM, "view");
        List<Action> heard = new ArrayList<>();
        view.addListener(heard::add);
        // With no action set for any context, the slot does nothing: "0" is never logged and the
        // slot is inactive.
        view.execute("0");
        assertFalse(view.isActive());

        // A root action also reaches the "view" slot through the fallback, so that slot's listener
        // fires once and "1" runs as "root:1".
        map.setAction(new Step(ZOOM, "root"), "root");
        assertEquals(1, heard.size());
        view.execute("1");
        map.setAction(new Step(ZOOM, "view"), "view");
        assertEquals(List.of(view, view), heard);
        view.execute("2");
        // The "other" context has no action of its own, so "3" falls back to the root action and
        // logs "root:3".
        map.getAction(ZOOM, "other").execute("3");
        assertEquals(List.of("root:1", "view:2", "root:3"), log);
        assertTrue(view.isActive());
        assertEquals("view", view.describe());

        // Valued slots fall back the same way. The context passed to apply is the caller's one, so
        // the root step logs "root:4@view" as the fourth entry.
        ValuedAction<String> sized = map.getValuedAction(SIZE, "view");
        map.setValuedAction(new Step(SIZE, "root"), "root");
        sized.apply("4", "view");
        assertEquals("root:4@view", log.get(3));
    }

    @Test
    void callbackActionRunsTheResolvedStepWhenTheValueArrives() {
        AtomicReference<Callback<File>> pending = new AtomicReference<>();
        List<Exception> errors = new ArrayList<>();
        CompositeCondition lock = new CompositeCondition();
        // Executing hands a callback to pending instead of running at once. When a file arrives,
        // the resolver builds the step from that file and the id. An IOException from the step
        // goes to errors rather than out of call.
        CallbackAction<File, AnnotationAction> export = new CallbackAction<>(AnnotationAction.aC, pending::set,
                (file, id) -> () -> {
                    if (file == null) {
                        throw new IOException("no file");
                    }
                    log.add(id + ":" + file.getName());
                }, errors::add, lock);

        export.execute("csv");
        assertTrue(log.isEmpty());
        pending.get().call(new File("out.csv"));
        assertEquals(List.of("csv:out.csv"), log);
        // A null file makes the step throw, which is caught and handed to the error consumer with
        // its message.
        pending.get().call(null);
        assertEquals("no file", errors.get(0).getMessage());

        // Clearing pending shows that a disabled action does not even request the value: pending
        // stays null after execute.
        pending.set(null);
        lock.subscribe(new ConstantCondition(true));
        export.execute("csv");
        assertNull(pending.get());
        assertFalse(export.isEnabled("csv"));
    }

    @Test
    void bindingFollowsItsObservableAndFallsBack() {
        // The binding starts with fallback 0. Setting the delegate pushes its value 1, then 5 on
        // change, and takeDelegate pushes 0. A change to 6 while detached is not pushed, but
        // re-attaching pushes 6 and destroy pushes 0, giving [1, 5, 0, 6, 0].
        ObservableBinding<Integer> binding = new ObservableBinding<>(0);
        List<Integer> pushed = new ArrayList<>();
        binding.addListener((owner, value) -> pushed.add(value));
        NullableValueHolder<Integer> value = new NullableValueHolder<>(1);

        binding.setDelegate(value);
        value.setValue(5);
        assertEquals(5, binding.getValue());
        binding.takeDelegate();
        value.setValue(6);
        assertEquals(0, binding.getValue());
        binding.setDelegate(value);
        binding.destroy();
        assertEquals(List.of(1, 5, 0, 6, 0), pushed);
        assertEquals(0, binding.getValue());
        assertEquals(new ObservableBinding.BoundValue<>("x"), new ObservableBinding.BoundValue<>("x"));
    }

    @Test
    void observeOnceCallsBackOnceWithTheFirstMatch() {
        NullableValueHolder<Integer> value = new NullableValueHolder<>(0);
        ObservableBinding<Integer> binding = new ObservableBinding<>(0);
        binding.setDelegate(value);
        List<Integer> calls = new ArrayList<>();
        // Fires only for the first value passing the test: 1 fails, 3 matches, and 4 is ignored
        // because the observer has already been removed.
        ObserveOnce.whenMatches(binding, v -> v > 2, calls::add);
        value.setValue(1);
        value.setValue(3);
        value.setValue(4);
        assertEquals(List.of(3), calls);

        // The holder already holds 4, so the callback fires at registration without waiting for a
        // change.
        ObserveOnce.whenMatches(value, v -> v > 2, calls::add);
        assertEquals(List.of(3, 4), calls);
    }

    @Test
    void nullableHolderNotifiesOnlyOnChange() {
        NullableValueHolder<String> holder = new NullableValueHolder<>("default");
        List<String> heard = new ArrayList<>();
        holder.addListener((owner, value) -> heard.add(value));
        holder.setValue("a");
        holder.setValue("a");
        // Clearing reverts to the default and notifies once; a repeated set or clear that changes
        // nothing notifies nobody.
        holder.clearValue();
        holder.clearValue();
        assertEquals(List.of("a", "default"), heard);
        assertEquals("default", holder.getValue());
    }

    @Test
    void delegatingValueAppliesItsOverrideElseItsDefault() {
        // The value applies the override when one is set, else the base: 10+1=11, then 10+2=12,
        // then 10+3=13 after the override changes. After takeDelegate the base applies again,
        // giving 10+5=15.
        Adder base = new Adder(1);
        Adder override = new Adder(2);
        DelegatingValue<Integer, Integer> value = new DelegatingValueFactory<>(base).create();
        List<Delegator<Integer, Integer>> heard = new ArrayList<>();
        value.addListener(heard::add);
        assertEquals(11, value.apply(10));
        value.setDelegate(override);
        assertEquals(12, value.apply(10));
        // Only the active delegate's change reaches the value's listeners: the override's change
        // is heard once, while the base's change, made while the override is active, is not.
        override.change(3);
        base.change(5);
        assertEquals(List.of(value), heard);
        assertEquals(13, value.apply(10));
        value.takeDelegate();
        assertEquals(15, value.apply(10));
    }

    @Test
    void observableListHandsEveryEventToEveryItem() {
        ParamSetImpl<AnnotationAction> model = new ParamSetImpl<>(new ModelParameterSet<AnnotationAction>());
        List<String> handled = new ArrayList<>();
        ObservableList<AnnotationAction> list = new ObservableList<>(model,
                (item, event) -> handled.add(item + "" + event.getTypes()));
        list.add(AnnotationAction.S);
        list.add(AnnotationAction.T);
        // Every item receives every event, so the two items each get ADDED on being added and then
        // CHANGED once.
        list.emit(model, NewModelChangeEventType.CHANGED);
        model.destroy();
        // After the model is destroyed, adding U reaches no handler, so the list stays at four
        // entries.
        list.add(AnnotationAction.U);
        assertEquals(List.of("S[ADDED]", "T[ADDED]", "S[CHANGED]", "T[CHANGED]"), handled);
    }

    @Test
    void uiThreadAdaptersHandleOnTheEventThread() throws Exception {
        // Three adapters each count down once on handling, and the latch waits for all three. Each
        // records whether it ran on the dispatch thread; the listener also checks that the holder
        // already shows "x".
        CountDownLatch done = new CountDownLatch(3);
        List<Boolean> onEdt = new ArrayList<>();
        AtomicReference<Thread> filteredOn = new AtomicReference<>();
        UiThreadConsumer<String> consumer = new UiThreadConsumer<>() {
            @Override
            protected void handle(String value) {
                onEdt.add(EventQueue.isDispatchThread());
                done.countDown();
            }
        };
        UiThreadHandler<NewModelChangeEventType> handler = new UiThreadHandler<>() {
            @Override
            protected boolean filter(PropertyMatcher<NewModelChangeEventType> matcher) {
                filteredOn.set(Thread.currentThread());
                return true;
            }

            @Override
            protected void handle(com.aurora.mscope.commonviewer.common.model.event.ModelEvent<NewModelChangeEventType> e,
                    PropertyMatcher<NewModelChangeEventType> matcher) {
                onEdt.add(EventQueue.isDispatchThread());
                done.countDown();
            }
        };
        ObservableBinding<String> binding = new ObservableBinding<>("none");
        binding.addListener(new UiThreadListener<String>() {
            @Override
            protected void handle(ValueHolder<String> holder, String value) {
                onEdt.add(EventQueue.isDispatchThread() && holder.get().equals("x"));
                done.countDown();
            }
        });

        consumer.onEvent("e");
        handler.dispatch(() -> "model", null);
        binding.setDelegate(new NullableValueHolder<>("x"));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of(true, true, true), onEdt);
        // The handler's filter runs on the calling thread before the hand-off; only handle is
        // moved to the event thread.
        assertSame(Thread.currentThread(), filteredOn.get());

        List<String> order = new ArrayList<>();
        UiThreadConsumer<String> direct = new UiThreadConsumer<>() {
            @Override
            protected void handle(String value) {
                order.add(value);
            }
        };
        // Called from the event thread itself, the consumer handles at once rather than queueing,
        // so "now" is recorded before "returned".
        EventQueue.invokeAndWait(() -> {
            direct.onEvent("now");
            order.add("returned");
        });
        assertEquals(List.of("now", "returned"), order);
    }

    @Test
    void smallAdapters() {
        List<String> stream = new ArrayList<>();
        SubscriberAdapter<String> adapter = new SubscriberAdapter<>(new ResultSubscriber<>() {
            public void onNext(String result) { stream.add(result); }
            public void onCompleted() { stream.add("end"); }
        });
        adapter.receive("a");
        // A null result is taken as end of stream and becomes onCompleted, not onNext.
        adapter.receive(null);
        assertEquals(List.of("a", "end"), stream);

        OptionalValue<String> present = OptionalValue.of("v");
        assertTrue(present.isPresent());
        assertEquals("Optional.of(v)", present.toString());
        // Two options holding equal values are equal with equal hashes, so the set keeps one.
        assertEquals(1, new HashSet<>(List.of(present, OptionalValue.of("v"))).size());
        assertFalse(OptionalValue.absent().isPresent());

        Instrument microscope = new Instrument();
        InstrumentPool pool = new InstrumentPool(microscope);
        Object view = new Object();
        Command release = pool.acquire(view);
        // The pool gives the same handle for repeated requests about one view and a different
        // handle for another view.
        assertSame(pool.get(view).getHandle(), pool.get(view).getHandle());
        assertNotEquals(pool.get(view).getHandle(), pool.get(new Object()).getHandle());
        assertEquals(3, microscope.handleCount());
        // Running the command returned by acquire releases the view, after which the pool no
        // longer reports it as in use.
        release.execute();
        assertNull(pool.removeInUse(view));
    }

    /** A plain action of one key that logs what it runs. */
    private final class Step implements SimpleAction, ValuedAction<String> {
        /**
         * The key is stored untyped and cast on demand, so one Step can stand for a simple or a
         * valued action.
         */
        private final Object key;
        private final String name;

        Step(Object key, String name) {
            this.key = key;
            this.name = name;
        }

        /**
         * Logs "name:value", or with apply "name:value@context", so tests can tell which step ran,
         * with what input and in which context.
         */
        public void execute(String value) { log.add(name + ":" + value); }
        public void apply(String value, String context) { log.add(name + ":" + value + "@" + context); }
        public boolean isActive() { return true; }
        public boolean matches(String hotkey) { return false; }
        public String describe() { return name; }
        public String formatValue(String value) { return value; }
        public com.aurora.mscope.commonviewer.common.actionng.ActionKey key() {
            return (com.aurora.mscope.commonviewer.common.actionng.ActionKey) key;
        }
        public SimpleActionKey simpleKey() { return (SimpleActionKey) key; }
        @SuppressWarnings("unchecked")
        public com.aurora.mscope.commonviewer.common.actionng.ValuedActionKey<String> valuedKey() {
            return (com.aurora.mscope.commonviewer.common.actionng.ValuedActionKey<String>) key;
        }
        public Step self() { return this; }
        /**
         * Listener registration is ignored, so a Step never notifies; notifications seen in the
         * tests come from the framework's own slots.
         */
        public void addListener(OwnerListener<Action> listener) { }
        public void removeListener(OwnerListener<Action> listener) { }
    }

    /** Adds an amount; a change of the amount is announced. */
    private static final class Adder extends NotifyingBase<Delegator<Integer, Integer>> implements Delegator<Integer, Integer> {
        private int add;

        Adder(int add) {
            this.add = add;
        }

        /**
         * Changing the amount notifies the listeners with this adder, which lets a delegating
         * value tell whether its active delegate changed.
         */
        void change(int newAdd) {
            add = newAdd;
            notifyListeners(this);
        }

        public Integer apply(Integer input) { return input + add; }
        public Delegator<Integer, Integer> self() { return this; }
    }
}
