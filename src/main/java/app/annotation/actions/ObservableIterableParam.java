/*
 * Keeps one shared listener bound to each stored item. Whenever the list is replaced, an item is
 * added or removed, or the list is cleared, the listener is bound to or unbound from the affected
 * items accordingly. destroy unbinds every item, drops the listener and clears the list.
 */
package app.annotation.actions;

/**
 * An iterable param that notifies its listeners whenever one of its stored items reports a change.
 * 
 */
class ObservableIterableParam<SP extends Enum<SP>, T extends SetKind<SP>, TM extends T, P extends Enum<P>> extends IterableParam<T, TM, P> implements ObservableParam<Iterable<T>, P>
{
    final ListenerList<ObservableParam<Iterable<T>, P>> listeners = new ListenerList<ObservableParam<Iterable<T>, P>>();
    /**
     * One listener instance is passed to every bind and unbind call. The raw cast adapts the
     * raw-typed bridge listener to the declared generic type.
     */
    private BiListener<SetKind<SP>, PropertyMatcher<SP>> valueListener = (BiListener) new ObservableIterableParamValueListener(this);

    public ObservableIterableParam(IterableParamIdentifier<T, P> property)
    {
        super(property);
    }

    @Override
    public void destroy()
    {
        try
        {
            for (SetKind<SP> item : getBaseValues())
                item.unbind(valueListener);
            valueListener = null;
        }
        finally
        {
            // Running this in finally clears the list even when an unbind call throws.
            super.destroy();
        }
    }

    @Override
    public void setValue(Iterable<TM> value)
    {
        // Old items are unbound before the list is replaced and the new items are bound
        // afterwards, so an item that has left the list no longer fires this parameter's
        // listeners.
        for (SetKind<SP> item : getBaseValues())
            item.unbind(valueListener);
        super.setValue(value);
        for (SetKind<SP> item : getBaseValues())
            item.bind(valueListener);
    }

    @Override
    public void unset()
    {
        for (SetKind<SP> item : getBaseValues())
            item.unbind(valueListener);
        super.unset();
    }

    /**
     * The item is stored first and then bound, so it is already in the list by the time it can
     * report a change.
     */
    public void addItem(TM val)
    {
	super.addValue(val);
	val.bind(valueListener);
    }

    public void removeItem(T val)
    {
        // The listener is unbound even when the value is not in the list.
        val.unbind(valueListener);
	super.removeValue(val);
    }

    public void addListener(ChangeListener<ObservableParam<Iterable<T>, P>> listener)
    {
        listeners.add(listener);
    }

    public void removeListener(ChangeListener<ObservableParam<Iterable<T>, P>> listener)
    {
        listeners.remove(listener);
    }

    @Override
    public void removeValue(T value)
    {
        // Routing the interface mutators through removeItem and addItem means values changed
        // through IterableParamMutator are bound and unbound too.
        removeItem(value);
    }

    @Override
    public void addValue(TM value)
    {
        addItem(value);
    }
}
