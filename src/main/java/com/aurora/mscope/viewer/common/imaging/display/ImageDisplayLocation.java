package com.aurora.mscope.viewer.common.imaging.display;

import app.annotation.actions.ImageState;
import com.aurora.mscope.commonviewer.common.basic.DisplayLocation;

import java.awt.Point;

/**
 * A point of the image display together with the state of the image shown there.
 */
public final class ImageDisplayLocation implements DisplayLocation {
    private final Point viewPoint;
    private final ImageState state;

    public ImageDisplayLocation(Point viewPoint, ImageState state) {
        this.viewPoint = new Point(viewPoint);
        this.state = state;
    }

    /** @return the point in display coordinates */
    public Point getViewPoint() {
        return new Point(viewPoint);
    }

    /** @return the state of the image shown when the point was taken */
    public ImageState getState() {
        return state;
    }
}
