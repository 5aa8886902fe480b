package app.annotation.actions;

/**
 * A version of a mutable paramcollection that is strongly typed (i.e. the "base" and "typed" value types
 * must be identical).
 * 
 */
public interface IterableParamViewImpl<T, P extends Enum<P>> extends BoundedParamImpl<Iterable<T>, P>, IterableParamView<T, T, P>, ParamCollectionMutable<T, P>
{

}
