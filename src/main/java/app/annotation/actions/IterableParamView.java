package app.annotation.actions;

/**
 * A parameter that may be stored in an iterable fashion - all objects will either match the base
 * type or be subclasses of it.  In this case, the parameter is mutable but not observable.
 *
 */
public interface IterableParamView<T, TM, P extends Enum<P>>
      extends BoundedParam<Iterable<T>, Iterable<TM>, P>, ParamCollection<T, P>, IterableParamMutator<T, TM, P>
{
}
