package app.annotation.actions;

/**
 * Receives a stream of results, then its end.
 */
public interface ResultSubscriber<T> {
    void onNext(T result);

    void onCompleted();
}
