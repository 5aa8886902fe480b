package com.aurora.mscope.common.media.annotation;

/**
 * The shape of an annotation, identified by its type code: 1 point, 2 rectangle, 3 oval, 4 arrow,
 * 5 tape, 6 polygon, 9 polyline, 10 fixed arrow, 12 fixed point, 13 counting.
 */
public class AnnotationShape {
    private final int shapeType;

    public AnnotationShape(int shapeType) {
        this.shapeType = shapeType;
    }

    public int getShapeType() {
        return shapeType;
    }
}
