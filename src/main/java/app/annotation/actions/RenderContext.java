/*
 * Holds one pass's slide, zoom, center, offset, render state and view size, all fixed at
 * construction. It derives an image size and visible bounds from them on first request and caches
 * both.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.Bounds;
import com.aurora.mscope.common.media.Size;
import com.aurora.mscope.common.media.Position;
import com.aurora.mscope.common.media.Zoom;

/**
 * Per-pass data handed to effects: the slide, the zoom, the center (location) and the image offset
 * bounds (offset).
 */
public class RenderContext implements RenderInfo {
    private final Slide slide;
    private final Zoom zoom;
    private final Position location;
    private final Bounds offset;
    private final RenderState renderState;
    private final Size viewSize;
    private transient Size imageSize;
    private transient Bounds imageBounds;

    RenderContext(Slide slide, Zoom zoom,
            Position location, Bounds offset, RenderState renderState, Size viewSize) {
        this.slide = slide;
        this.zoom = zoom;
        this.location = location;
        this.offset = offset;
        this.renderState = renderState;
        this.viewSize = viewSize;
    }
    
    @Override
    public Slide getSlide() {
        return slide;
    }
    
    public Zoom getImage() {
        return zoom;
    }

    @Override
    public Size getVisibleSize() {
        // The visible size is the size of the offset bounds, not viewSize.
        return offset.getSize();
    }
    
    
    public Bounds getTransform() {
        return offset;
    }

    public Size getImageSize() {
        if(imageSize == null) {
            // Computed on first call and reused, since the slide and zoom never change.
            imageSize = Geometry.zoom(slide.getSize(), zoom);
        }
        return imageSize;
    }

    @Override
    public Bounds getVisibleBounds() {
        if(imageBounds == null) {
            // Positioned at the request center, with the offset size passed through Geometry.zoom,
            // and cached after the first call.
            imageBounds = Bounds.of(location, Geometry.zoom(offset.getSize(), zoom));
        }

        return imageBounds;
    }

    public RenderState getRenderState() {
        return renderState;
    }

    /**
     * getSize and getViewport both return the view size passed to the constructor.
     */
    public Size getSize() {
        return viewSize;
    }

    public Size getViewport() {
        return viewSize;
    }

    public Bounds getView() {
        // View bounds always start at (0, 0) and span the view size.
        return Bounds.of(new Position(0, 0), viewSize);
    }
}
