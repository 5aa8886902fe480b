/*
 * Callback through which events of type O are delivered.
 */
package app.annotation.actions;

/**
 * Receives events.
 */
public interface EventConsumer<O> {
    void onEvent(O event);
}
