/*
 * Wraps an image request and exposes its descriptor and pyramid level. Equality and hash come from
 * the wrapped request alone.
 */
package app.annotation.actions;

import java.util.Objects;

/**
 * The image request a produced image is positioned for.
 */
public class RequestedImagePosition {
    private final ImageRequest request;

    public RequestedImagePosition(ImageRequest request) {
        this.request = request;
    }

    public ImageDescriptor getDescriptor() {
        return request.getDescriptor();
    }

    /**
     * @return the pyramid level the request targets
     */
    public int getLevel() {
        // Reads through the request on every call, so a null request throws NullPointerException
        // here.
        return getDescriptor().getLevel();
    }

    @Override
    public boolean equals(Object o) {
        // Compares with getClass rather than instanceof, so a subclass never equals a base
        // instance that wraps the same request.
        return o != null && o.getClass() == getClass() && Objects.equals(request, ((RequestedImagePosition) o).request);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(request);
    }

    @Override
    public String toString() {
        return "RequestedImagePosition {request: " + request + '}';
    }
}
