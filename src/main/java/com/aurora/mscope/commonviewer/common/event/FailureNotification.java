package com.aurora.mscope.commonviewer.common.event;

import app.annotation.actions.Messages;
import com.aurora.mscope.common.Callback;

/**
 * Reports a failure as an error on the event bus: the message text of a key, with the exception's
 * message as its argument {0}.
 */
public class FailureNotification implements Callback<Exception> {
    private final String topic;
    private final String key;
    private final EventBus bus;

    public FailureNotification(String topic, String key, EventBus bus) {
        this.topic = topic;
        this.key = key;
        this.bus = bus;
    }

    @Override
    public void call(Exception e) {
        bus.error(topic, Messages.format(key, e.getMessage()));
    }
}
