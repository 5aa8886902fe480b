package app.annotation.actions;

/**
 * Hears a new value together with the owner that pushed it.
 */
public interface OwnerValueListener<O, P> {
    void onValueChanged(O owner, P value);
}
