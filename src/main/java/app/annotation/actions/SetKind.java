package app.annotation.actions;

/**
 * An observable model: bound listeners get the model and the changed properties after each
 * effective change.
 */
public interface SetKind<P extends Enum<P>> {
    void bind(BiListener<SetKind<P>, PropertyMatcher<P>> listener);

    void unbind(BiListener<SetKind<P>, PropertyMatcher<P>> listener);
}
