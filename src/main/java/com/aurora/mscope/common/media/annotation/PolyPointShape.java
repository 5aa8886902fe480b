package com.aurora.mscope.common.media.annotation;

import com.aurora.mscope.common.media.IntPoint;

import java.util.List;

/**
 * A shape made of a list of points: polygon, polyline or counting.
 */
public class PolyPointShape extends AnnotationShape {
    private final List<IntPoint> points;

    public PolyPointShape(int shapeType, List<IntPoint> points) {
        super(shapeType);
        this.points = List.copyOf(points);
    }

    public List<IntPoint> getPoints() {
        return points;
    }

    public int getPointCount() {
        return points.size();
    }
}
