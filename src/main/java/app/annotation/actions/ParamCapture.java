package app.annotation.actions;

/**
 * Told that the content of an observable cell changed, so the model fires for its property.
 */
public interface ParamCapture {
    void capture(Property<?, ?> property);
}
