/*
 * Passes receiver callbacks on to a subscriber, treating a null result as the end of the stream.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.ResultReceiver;

public class SubscriberAdapter<T> implements ResultReceiver<T> {
    private final ResultSubscriber<T> subscriber;

    public SubscriberAdapter(ResultSubscriber<T> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void receive(T result) {
        // Null is the end signal, so a real null value can never be delivered as an item.
        if(result != null) {
            subscriber.onNext(result);
        }
        else {
            subscriber.onCompleted();
        }
    }
}
