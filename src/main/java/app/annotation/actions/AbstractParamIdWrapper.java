package app.annotation.actions;

/**
 * Base for parameter values that wrap their identifier; equality and hash code follow the identifier.
 *
 */
public abstract class AbstractParamIdWrapper<T, P extends Enum<P>> implements ParamValueHolder<T, P>
{
    private final Property<T, P> wrapped;

    /**
     * Creates an identifier wrapper.
     *
     * @param wrapped the identifier to wrap
     */
    public AbstractParamIdWrapper(Property<T, P> wrapped)
    {
        this.wrapped = wrapped;
    }

    /** {@inheritDoc} */
    @Override
    public Property<T, P> getProperty()
    {
        return wrapped;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        else if (!(obj instanceof Valued))
            return false;

        Valued<?, ?> o = (Valued<?, ?>)obj;
        // Any Valued wrapping an equal property is equal, whatever its stored value or concrete
        // class.
        return wrapped.equals(o.getProperty());
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode()
    {
        // Hash follows the wrapped property so it agrees with equals.
        return wrapped.hashCode();
    }
}
