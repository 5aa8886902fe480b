/*
 * Something that accepts or declines boolean properties and tells registered callbacks when it
 * changes. By default, a Callback is also an event consumer that sends its events to onChanged.
 */
package app.annotation.actions;

public interface Subscriber<P extends Enum<P>> {
    interface Callback<P extends Enum<P>> extends EventConsumer<Subscriber<P>> {
        void onChanged(Subscriber<P> subscriber);

        @Override
        default void onEvent(Subscriber<P> subscriber) {
            onChanged(subscriber);
        }
    }

    boolean accepts(Property<Boolean, P> property);
    void subscribe(Callback<P> callback);
    void unsubscribe(Callback<P> callback);
}
