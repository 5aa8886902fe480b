package app.annotation.actions;

/**
 * Interface for a Model value class that is also a ParamValueHolder.
 *
 */
public interface BoundedParam<T, TM, P extends Enum<P>> extends ModelValue<T, TM, P>, ParamValueHolder<T, P>
{
}
