package app.annotation.actions;

/**
 * A model that runs an applier as one transaction and notifies once if anything changed.
 */
public interface PropertyModel<P extends Enum<P>> {
    void apply(ModelApplier<P> applier);
}
