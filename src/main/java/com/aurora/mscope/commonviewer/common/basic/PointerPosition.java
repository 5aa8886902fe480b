package com.aurora.mscope.commonviewer.common.basic;

import com.aurora.mscope.common.media.IntPoint;
import com.aurora.mscope.common.media.RelativeLocation;

import java.util.Objects;

/**
 * Where the pointer is: in view pixels and relative to the displayed image.
 */
public final class PointerPosition {
    /** No pointer over the image; its view location is (-1, -1) and its relative location null. */
    public static final PointerPosition NONE = new PointerPosition(new IntPoint(-1, -1), null);

    private final IntPoint viewLocation;
    private final RelativeLocation relativeLocation;

    public PointerPosition(IntPoint viewLocation, RelativeLocation relativeLocation) {
        this.viewLocation = viewLocation;
        this.relativeLocation = relativeLocation;
    }

    public IntPoint getViewLocation() {
        return viewLocation;
    }

    public RelativeLocation getRelativeLocation() {
        return relativeLocation;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PointerPosition && Objects.equals(viewLocation, ((PointerPosition) o).viewLocation)
                && Objects.equals(relativeLocation, ((PointerPosition) o).relativeLocation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(viewLocation, relativeLocation);
    }
}
