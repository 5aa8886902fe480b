package app.annotation.actions;

/**
 * Runs an applier as one transaction.
 */
public interface ApplierSource<P extends Enum<P>> {
    void apply(ModelApplier<P> applier);
}
