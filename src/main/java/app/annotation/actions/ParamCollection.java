package app.annotation.actions;

/**
 * A parameter value holding zero or more items of a certain type.
 *
 */
public interface ParamCollection<T, P extends Enum<P>>
      extends ParamValueHolder<Iterable<T>, P>, CollectionParamValues<T, P>
{
}
