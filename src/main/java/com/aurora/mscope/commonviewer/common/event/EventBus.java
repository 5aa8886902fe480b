package com.aurora.mscope.commonviewer.common.event;

/**
 * Posts messages, synchronously, into a {@link MessageModel}, which the status text and the error
 * dialog follow.
 */
public class EventBus implements MessageSink {
    private final MessageModel model;

    public EventBus(MessageModel model) {
        this.model = model;
    }

    /**
     * Posts an INFO message on a topic.
     */
    public void publish(String topic, String text) {
        model.setMessage(new Message(Message.Type.INFO, topic, text));
    }

    @Override
    public void info(String channel, String text) {
        publish(channel, text);
    }

    @Override
    public void error(String channel, String text) {
        model.setMessage(new Message(Message.Type.ERROR, channel, text));
    }
}
