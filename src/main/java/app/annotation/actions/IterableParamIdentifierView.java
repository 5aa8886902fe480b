package app.annotation.actions;

/**
 * Generic identifier for an iterable parameter.
 * 
 */
public interface IterableParamIdentifierView<T, TM, P extends Enum<P>> extends ModelProperty<Iterable<T>, Iterable<TM>, P>,
                                                                               IterableParamIdentifier<T, P>
{
}
