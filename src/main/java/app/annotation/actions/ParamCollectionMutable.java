package app.annotation.actions;

/**
 * A modifiable iterable parameter whose base and typed value types are identical.
 * 
 */
public interface ParamCollectionMutable<T, P extends Enum<P>> extends RawModelValue<Iterable<T>, P>, IterableParamMutator<T, T, P>
{
}
