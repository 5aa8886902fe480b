package com.aurora.mscope.commonviewer.common.event;

import app.annotation.actions.Listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the latest message and tells its listeners, synchronously, when a new one is set.
 */
public class MessageModel {
    private final List<Listener<MessageModel>> listeners = new CopyOnWriteArrayList<>();
    private volatile Message message;

    /**
     * @return the latest message, or null
     */
    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
        for (Listener<MessageModel> listener : listeners) {
            listener.valueChanged(this);
        }
    }

    public void addListener(Listener<MessageModel> listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener<MessageModel> listener) {
        listeners.remove(listener);
    }
}
