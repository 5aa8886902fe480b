package com.aurora.mscope.emapiclient.provider;

/**
 * A failure reported by image production.
 */
public final class ImageProductionEvent {
    private final EventType type;
    private final String message;

    public ImageProductionEvent(EventType type, String message) {
        this.type = type;
        this.message = message;
    }

    public EventType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    /** The kinds of production failure. */
    public enum EventType {
        PAINTING_ERROR, LOADING_ERROR
    }
}
