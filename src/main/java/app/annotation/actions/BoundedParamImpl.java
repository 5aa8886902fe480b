package app.annotation.actions;

/**
 * Interface for a simple BoundedParam, in which the base type is identical to the "typed"
 * type.
 * 
 */
public interface BoundedParamImpl<T, P extends Enum<P>> extends RawModelValue<T, P>, BoundedParam<T, T, P>
{

}
