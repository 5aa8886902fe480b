package app.annotation.actions;

/**
 * An identifier for a parameter whose value is an iterable of zero or more instances of a certain type.
 * 
 */
public interface IterableParamIdentifier<T, P extends Enum<P>> extends Property<Iterable<T>, P>
{
}
