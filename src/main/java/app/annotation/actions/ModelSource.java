package app.annotation.actions;

/**
 * A model of items or keys that can apply a change as one transaction.
 */
public interface ModelSource<T> {
    /**
     * True while the model is live, so that new items are sent an ADDED event.
     */
    boolean isAttached();

    void update(ModelApplier<?> applier);
}
