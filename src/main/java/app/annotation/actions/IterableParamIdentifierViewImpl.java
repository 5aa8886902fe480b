package app.annotation.actions;

/**
 * A version of IterableParamIdentifierView that is strongly typed, i.e. the
 * "base" and "typed" types are fully identical.
 * 
 */
public interface IterableParamIdentifierViewImpl<T, P extends Enum<P>> extends SimpleModelProperty<Iterable<T>, P>, IterableParamIdentifierView<T, T, P>
{
}
