/*
 * Holds a list-valued parameter in a copy-on-write list. The parameter counts as set exactly when
 * the list is non-empty, and both unset and destroy clear it. Both getters return the same live
 * list, one typed as the base type and one as the stored type, so callers see later changes.
 * Iterators work on a snapshot, so iterating while values are added or removed does not throw.
 */
package app.annotation.actions;

import com.aurora.mscope.common.util.CollectionUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class IterableParam<T, TM extends T, P extends Enum<P>>
      extends AbstractParamIdWrapper<Iterable<T>, P>
      implements IterableParamView<T, TM, P>
{
    // Copy-on-write so the values can be iterated while they are being changed.
    private final List<TM> values = new CopyOnWriteArrayList<TM>();

    public IterableParam(IterableParamIdentifier<T, P> property)
    {
	super(property);
    }

    @Override
    public void destroy()
    {
	values.clear();
    }

    @Override
    public void setValue(final Iterable<TM> value)
    {
	CollectionUtil.setContents(value, values);
    }

    @Override
    public boolean isSet()
    {
	// An empty list counts as unset, so setting an empty iterable cannot be told apart from
	// calling unset.
	return !values.isEmpty();
    }

    @Override
    public void unset()
    {
	values.clear();
    }

    @Override
    public int size()
    {
	return values.size();
    }

    public Iterable<T> getBaseValues()
    {
	return castValues();
    }

    @SuppressWarnings("unchecked")
    private Iterable<T> castValues()
    {
	// The unchecked cast holds because every stored TM is a T and the list is only handed out as
	// an Iterable. Removing through its iterator throws UnsupportedOperationException.
	return (Iterable<T>) values;
    }

    public Iterable<TM> getValues()
    {
	return values;
    }

    @Override
    public boolean contains(Object value)
    {
	// Membership uses equals, not identity.
	return values.contains(value);
    }

    @Override
    public void addValue(TM value)
    {
	// Duplicates are allowed; each add appends another element.
	values.add(value);
    }

    @Override
    public void removeValue(T value)
    {
	// Only the first equal element is removed. For example, [a, b, a] with removeValue(a) leaves
	// [b, a].
	values.remove(value);
    }

    @Override
    public String toString()
    {
	StringBuilder builder = new StringBuilder();
	builder.append("IterableParamImpl {");
	builder.append("id: ").append(getProperty().getKey());
	builder.append(", values: [");
	CollectionUtil.appendJoined(values, builder);
	builder.append("]}");
	return builder.toString();
    }

    @Override
    public Iterable<T> getBaseValue()
    {
	return getBaseValues();
    }

    @Override
    public Iterable<TM> getValue()
    {
	return getValues();
    }
}
