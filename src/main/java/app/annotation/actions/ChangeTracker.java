/*
 * Wraps a parameter source for one transaction: each write goes through record, which adds the
 * property to an ordered set when the new state differs from the old and then writes to the
 * source's cell unless notifyOnly is set. The object is its own result: getValue returns it as a
 * PropertyMatcher over that set, so handlers can ask which properties the transaction touched.
 * Reads go straight to the source, so without notifyOnly they see earlier writes of the same
 * transaction, and with it they see the old values.
 */
package app.annotation.actions;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Applies one transaction to the value cells of a source and records the properties that really
 * changed; those are its value. With notifyOnly the changes are recorded but not written.
 */
public class ChangeTracker<P extends Enum<P>> implements ModelUpdater<P>, PropertyMatcher<P> {
    private final ParamSource<P> source;
    private final boolean notifyOnly;
    /**
     * Insertion-ordered and duplicate-free: a property changed twice is recorded once, and matches
     * sees it either way.
     */
    private final Set<Property<?, P>> changed = new LinkedHashSet<>();

    public ChangeTracker(ParamSource<P> source, boolean notifyOnly) {
        this.source = source;
        this.notifyOnly = notifyOnly;
    }

    public boolean isChanged() {
        return !changed.isEmpty();
    }

    /**
     * @return the matcher of the changed properties
     */
    public PropertyMatcher<P> getValue() {
        return this;
    }

    @Override
    public boolean matches(Property<?, P> property) {
        return changed.contains(property);
    }

    @Override
    public boolean matchesAny(Property<?, P>... properties) {
        // An empty argument list matches nothing.
        for (Property<?, P> property : properties) {
            if (changed.contains(property)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the property's cell; an unknown property throws IllegalArgumentException
     */
    @SuppressWarnings("unchecked")
    private <C> C cell(Property<?, P> property) {
        return (C) source.holder(property);
    }

    /**
     * Records the property if it changed; true when the change is to be written.
     */
    private boolean record(Property<?, P> property, boolean change) {
        if (change) {
            changed.add(property);
        }
        // In notifyOnly mode the property is still recorded but false is returned, so the caller's
        // write is skipped.
        return change && !notifyOnly;
    }

    @Override
    public boolean contains(Property<?, P> property) {
        return source.holder(property).isSet();
    }

    @Override
    public <T> T get(Property<T, P> property) {
        return source.holder(property).getBaseValue();
    }

    @Override
    public int size(IterableParamIdentifier<?, P> property) {
        CollectionParamValues<?, P> values = cell(property);
        return values.size();
    }

    @Override
    public <T> boolean contains(IterableParamIdentifier<T, P> property, T value) {
        CollectionParamValues<T, P> values = cell(property);
        return values.contains(value);
    }

    @Override
    public <K extends Comparable<K>> boolean contains(KeyedParam<K, ?, P> property, K key) {
        return entry(property, key) != null;
    }

    @Override
    public <K extends Comparable<K>, V> V get(KeyedParam<K, V, P> property, K key) {
        KeyValueParamEntry<K, V> entry = entry(property, key);
        // Null both for a missing key and for an entry whose value is null; contains tells the two
        // apart.
        return entry != null ? entry.value : null;
    }

    @Override
    public <K extends Comparable<K>> Iterable<K> keys(KeyedParam<K, ?, P> property) {
        List<K> keys = new ArrayList<>();
        for (KeyValueParamEntry<K, ?> entry : get(property)) {
            keys.add(entry.key);
        }
        return keys;
    }

    private <K extends Comparable<K>, V> KeyValueParamEntry<K, V> entry(KeyedParam<K, V, P> property, K key) {
        for (KeyValueParamEntry<K, V> entry : get(property)) {
            // Keys are matched by compareTo rather than equals, and the first match wins.
            if (entry.key.compareTo(key) == 0) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public <T, TM> void set(ModelProperty<T, TM, P> property, TM value) {
        ModelValue<T, TM, P> cell = cell(property);
        // Objects.equals makes writing the current value, null included, a no-op that records
        // nothing.
        if (record(property, !Objects.equals(cell.getValue(), value))) {
            cell.setValue(value);
        }
    }

    @Override
    public <T, TM> void reset(ModelProperty<T, TM, P> property) {
        ModelValue<T, TM, P> cell = cell(property);
        // Only a set cell counts as changed; resetting an unset one records nothing.
        if (record(property, cell.isSet())) {
            cell.unset();
        }
    }

    @Override
    public void clear() {
        for (ParamValueHolder<?, P> holder : source.holders()) {
            // Every set holder is recorded; without notifyOnly each is unset through a cast, so
            // each set holder must be a ModelValue.
            if (record(holder.getProperty(), holder.isSet())) {
                ((ModelValue<?, ?, P>) holder).unset();
            }
        }
    }

    @Override
    public <T, TM> TM get(ModelProperty<T, TM, P> property) {
        ModelValue<T, TM, P> cell = cell(property);
        return cell.getValue();
    }

    @Override
    public <TM> void add(IterableParamIdentifierView<?, TM, P> property, TM value) {
        IterableParamMutator<?, TM, P> cell = cell(property);
        // An add is always recorded, even if the value is already present.
        if (record(property, true)) {
            cell.addValue(value);
        }
    }

    @Override
    public <T> void remove(IterableParamIdentifierView<T, ?, P> property, T value) {
        IterableParamMutator<T, ?, P> cell = cell(property);
        // Removing an absent value records nothing.
        if (record(property, cell.contains(value))) {
            cell.removeValue(value);
        }
    }

    /**
     * Replaces the entry with the same key.
     */
    @Override
    public <K extends Comparable<K>, V, VM> void put(KeyedValueParam<K, V, VM, P> property, K key, VM value) {
        IterableParamMutator<KeyValueParamEntry<K, V>, KeyValueParamEntry<K, VM>, P> cell = cell(property);
        KeyValueParamEntry<K, V> old = entry(property, key);
        KeyValueParamEntry<K, VM> entry = new KeyValueParamEntry<>(key, value);
        // With no entry for the key, old is null and equals(null) is false, so the put counts as a
        // change; an equal entry records nothing.
        if (record(property, !entry.equals(old))) {
            if (old != null) {
                // The old entry goes first so the key keeps a single entry.
                cell.removeValue(old);
            }
            cell.addValue(entry);
        }
    }
}
