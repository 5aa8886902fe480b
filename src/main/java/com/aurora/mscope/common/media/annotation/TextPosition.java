package com.aurora.mscope.common.media.annotation;

/**
 * Where an annotation's text is placed, with the code the annotation model stores.
 */
public enum TextPosition {
    CENTER(0), TOP(1), BOTTOM(2), LEFT(3), RIGHT(4);

    private final int persistenceValue;

    TextPosition(int persistenceValue) {
        this.persistenceValue = persistenceValue;
    }

    public int getPersistenceValue() {
        return persistenceValue;
    }
}
