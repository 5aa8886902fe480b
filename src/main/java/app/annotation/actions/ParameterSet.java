package app.annotation.actions;

/**
 * The ordered properties that describe a model.
 */
public interface ParameterSet<P extends Enum<P>> extends PropertyIterable<P> {
    boolean hasAny();

    @Override
    default boolean isEmpty() {
        return !hasAny();
    }
}
