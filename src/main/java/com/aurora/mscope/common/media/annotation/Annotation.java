package com.aurora.mscope.common.media.annotation;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An annotation: its id, shape, frame range (-1 = unset), relative magnification level and
 * read-only flag. The getters are bean getters, so the CSV export reads them by name.
 */
public record Annotation(int id, AnnotationShape shape, int firstFrame, int lastFrame, int relMagIdx,
        boolean readonly) {
    private static final AtomicInteger IDS = new AtomicInteger();

    /**
     * A new annotation with a fresh id.
     */
    public Annotation(AnnotationShape shape, int firstFrame, int lastFrame, int relMagIdx, boolean readonly) {
        this(IDS.incrementAndGet(), shape, firstFrame, lastFrame, relMagIdx, readonly);
    }

    public int getId() {
        return id;
    }

    public AnnotationShape getShape() {
        return shape;
    }

    public int getFirstFrame() {
        return firstFrame;
    }

    public int getLastFrame() {
        return lastFrame;
    }

    public int getRelMagIdx() {
        return relMagIdx;
    }

    public boolean isReadonly() {
        return readonly;
    }
}
