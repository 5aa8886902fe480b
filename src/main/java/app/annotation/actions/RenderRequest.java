/*
 * Bundles the slide, view centre, zoom and view size that the view wants composed into an
 * immutable value. Equality and hash cover all four fields, so two requests for the same view
 * compare equal and can serve as map keys.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.Position;
import com.aurora.mscope.common.media.Size;
import com.aurora.mscope.common.media.Zoom;

import java.util.Objects;

/**
 * What the view wants composed: a slide around a centre, at a zoom, in a view of a size.
 */
public final class RenderRequest {
    private final Slide slide;
    private final Position center;
    private final Zoom zoom;
    private final Size viewSize;

    public RenderRequest(Slide slide, Position center, Zoom zoom, Size viewSize) {
        this.slide = slide;
        this.center = center;
        this.zoom = zoom;
        this.viewSize = viewSize;
    }

    public Slide getSlide() {
        return slide;
    }

    public Position getCenter() {
        return center;
    }

    public Zoom getZoom() {
        return zoom;
    }

    public Size getViewSize() {
        return viewSize;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false; the class is final, so no
        // subclass can make equality asymmetric.
        if (!(o instanceof RenderRequest)) {
            return false;
        }
        RenderRequest other = (RenderRequest) o;
        // Objects.equals counts two null fields as equal, so requests with null parts still
        // compare field by field.
        return Objects.equals(slide, other.slide) && Objects.equals(center, other.center)
                && Objects.equals(zoom, other.zoom) && Objects.equals(viewSize, other.viewSize);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal requests always get equal
        // hashes.
        return Objects.hash(slide, center, zoom, viewSize);
    }
}
