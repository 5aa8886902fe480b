package app.annotation.actions;

import com.aurora.mscope.common.media.Bounds;
import com.aurora.mscope.common.media.Size;
import com.aurora.mscope.common.media.Position;
import com.aurora.mscope.common.media.Zoom;

/**
 * Per-pass data handed to effects. request holds the slide, image the zoom, location the center,
 * and transform the image offset bounds.
 */
public class RenderContext implements RenderInfo {
    private final Slide request;
    private final Zoom image;
    private final Position location;
    private final Bounds transform;
    private final RenderState renderState;
    private final Size viewSize;
    private transient Size imageSize;
    private transient Bounds imageBounds;

    RenderContext(Slide request, Zoom image,
            Position location, Bounds transform, RenderState renderState, Size viewSize) {
        this.request = request;
        this.image = image;
        this.location = location;
        this.transform = transform;
        this.renderState = renderState;
        this.viewSize = viewSize;
    }
    
    @Override
    public Slide getSlide() {
        return request;
    }
    
    public Zoom getImage() {
        return image;
    }

    @Override
    public Size getVisibleSize() {
        return transform.getSize();
    }
    
    
    public Bounds getTransform() {
        return transform;
    }

    public Size getImageSize() {
        // Computed on first call and reused after that.
        if(imageSize == null) {
            imageSize = Geometry.zoom(request.getSize(), image);
        }
        return imageSize;
    }

    @Override
    public Bounds getVisibleBounds() {
        // Bounds at location, sized as the offset bounds' size at the zoom. Cached after the first
        // call.
        if(imageBounds == null) {
            Size bounds = Geometry.zoom(transform.getSize(), image);
            imageBounds = Bounds.of(location, bounds);
        }

        return imageBounds;
    }

    public RenderState getRenderState() {
        return renderState;
    }

    public Size getSize() {
        return viewSize;
    }

    public Size getViewport() {
        return viewSize;
    }

    public Bounds getView() {
        return Bounds.of(new Position(0, 0), viewSize);
    }
}
