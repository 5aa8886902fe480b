package app.annotation.actions;

/**
 * Holds a replaceable delegate; taking the delegate resets it to the default.
 */
public interface Swappable<T> {
    void setDelegate(T delegate);

    T takeDelegate();

    T getDelegate();

    default Object currentDelegate() {
        return getDelegate();
    }

    default Object getCurrentDelegate() {
        return currentDelegate();
    }

    default Object detachDelegate() {
        return takeDelegate();
    }

    @SuppressWarnings("unchecked")
    default void setDelegateObject(Object delegate) {
        setDelegate((T) delegate);
    }
}
