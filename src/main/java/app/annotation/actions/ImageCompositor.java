/*
 * Draws one frame into a caller's Graphics2D. The source image is drawn into view space, either
 * scaled directly or first run through the enabled buffer filters in list order, and then every
 * overlay painter draws on top. compose builds three graphics on the same target: one with the
 * view transform, one translated by the image offset, and the raw one. It draws layers before
 * effects, then returns a new state for the request. The two prioritized lists are shared state,
 * and adding or removing a filter or painter fires this compositor as an event so listeners can
 * re-render. destroy tears down both lists.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.common.Registration;
import com.aurora.mscope.common.media.Bounds;
import com.aurora.mscope.common.media.Position;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.LinkedList;
import java.util.List;

class ImageCompositor extends EventSource<Composition> implements Composition, Destroyable {
    /**
     * Built from effectOrder; the iteration order of this list is the order in which overlays
     * paint after the layers.
     */
    private final PrioritizedList<OverlayPainter> effectListeners;
    /**
     * Built from layerOrder; its iteration order is the order in which enabled filters transform
     * the buffer.
     */
    private final PrioritizedList<BufferFilter> layerListeners;

    ImageCompositor(String[] effectOrder, String[] layerOrder) {
        this.effectListeners = new PrioritizedList<OverlayPainter>(effectOrder);
        this.layerListeners = new PrioritizedList<BufferFilter>(layerOrder);
    }

    public void destroy() {
        this.layerListeners.destroy();
        this.effectListeners.destroy();
    }

    public ImageState compose(BufferedImage image, ImageState previousState, RenderRequest request,
            Graphics2D g, com.aurora.mscope.common.media.Size size) {
        // Hints are set on g before the derived graphics are created, so viewGraphics and
        // imageGraphics, made with create(), inherit them.
        applyRenderingHints(g);
        // viewTransform.second places viewGraphics in view coordinates for the request center, zoom
        // and size. imageGraphics is shifted by the image's upper-left offset, and g stays
        // untransformed. Effects get all three.
        Pair<RenderState, AffineTransform> viewTransform =
                Geometry
                        .viewTransform(request.getCenter(),
                                request.getZoom(), size);
        Graphics2D viewGraphics = (Graphics2D) g.create();
        viewGraphics.setTransform(viewTransform.second);
        /* offset of upper left corner of the image */
        Bounds offset =
                ImageOffsets
                        .compute(
                                request.getSlide().getSize(),
                                size,
                                request.getZoom(),
                                viewTransform.first);
        /* graphics translated by the upper left corner offset */
        Graphics2D imageGraphics =
                (Graphics2D) g.create();
        // setTransform replaces rather than concatenates, so any transform g had is dropped here;
        // with an offset of (120, 40), image point (120, 40) lands at the target's origin.
        imageGraphics.setTransform(AffineTransform
                .getTranslateInstance(-offset.getX(), -offset.getY()));
        RenderContext context =
                new RenderContext(
                        request.getSlide(),
                        request.getZoom(),
                        request.getCenter(),
                        offset,
                        viewTransform.first,
                        size
                        );

        // Layers go first so that effects drawn in the loop below appear above the image.
        drawLayers(image, previousState, request, viewGraphics, size);
        for (OverlayPainter effect : this.effectListeners) {
            effect.paint(viewGraphics, imageGraphics, g, context);
        }
        // Only the two derived graphics are disposed; g belongs to the caller.
        viewGraphics.dispose();
        imageGraphics.dispose();
        // The origin is carried over from the previous state, while the render state comes from
        // the freshly computed view transform.
        return new RenderedImageState(request, size, previousState.getOrigin(), viewTransform.first);
    }

    private static void applyRenderingHints(Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setRenderingHint(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        g.setRenderingHint(RenderingHints.KEY_DITHERING,
                RenderingHints.VALUE_DITHER_ENABLE);
    }

    private void drawLayers(BufferedImage image, ImageState previousState,
            RenderRequest request, Graphics2D g,
            com.aurora.mscope.common.media.Size size) {
        // Ratio of the requested slide's resolution to the one the image was produced at;
        // resolutions 0.5 and 0.25 give 2, which drawScaled applies as a scale of 2.
        double zoomFactor =
                request.getSlide().getResolution()
                        / previousState.getSlide().getResolution();
        // A zero ratio would draw nothing and makes 1 / zoomFactor infinite in drawWithLayers, so
        // the pass draws no layers.
        if (zoomFactor == 0) {
            return;
        }
        
        // Enabled state is sampled once here, keeping list order, and this snapshot is what the
        // pass uses.
        List<BufferFilter> enabledFilters = new LinkedList<BufferFilter>();
        for (BufferFilter filter : this.layerListeners) {
            if (filter.isEnabled()) {
                enabledFilters.add(filter);
            }
        }
        Bounds bounds =
                previousState.getBounds();
        if (!enabledFilters.isEmpty()) {
            drawWithLayers(image, bounds, request, zoomFactor, enabledFilters, g, size);

        } else {
            /* just perform the resize */
            drawScaled(image, bounds.getX(), bounds.getY(), zoomFactor, g);
        }
    }

    /**
     * Copies the part of the source image that the view covers into a buffer in source pixel
     * units, runs the filters on that buffer, then scales the result into place on g.
     */
    private void drawWithLayers(BufferedImage image,
            Bounds bounds,
            RenderRequest request,
            double zoomFactor, Iterable<BufferFilter> filters,
            Graphics2D g, com.aurora.mscope.common.media.Size size) {
        // View size in slide pixels (divided by the zoom), divided by zoomFactor to get source
        // pixel units. For example, 1000x800 at zoom 0.5 with factor 2 gives a 1000x800 buffer.
        com.aurora.mscope.common.media.Size bufferSize =
                size
                        .scale(1 / request.getZoom().getFactor())
                        .scale(1 / zoomFactor);
        // Top-left of the buffer is the center minus half the buffer size; center (2000, 1500)
        // with a 1000x800 buffer gives (1500, 1100).
        Position bufferLoc =
                new Position(
                        request
                                .getCenter()
                                .getX()
                                - bufferSize.getWidth()
                                / 2,
                        request.getCenter().getY()
                                - bufferSize
                                        .getHeight() / 2
                        );
        // Dividing by zoomFactor and rounding turns the location into image pixels; (1500, 1100)
        // with a factor of 2 gives (750, 550).
        int offsetX =
                (int) Math.round(bufferLoc.getX() / zoomFactor);
        int offsetY =
                (int) Math.round(bufferLoc.getY() / zoomFactor);
        BufferedImage buffer =
                BufferedImages.create(
                        bufferSize.getWidth(),
                        bufferSize.getHeight()
                        );
        Graphics2D tempGraphics = buffer.createGraphics();
        // Drawing at the image's bounds minus the offset makes buffer pixel (0, 0) hold the image
        // pixel at (offsetX, offsetY).
        tempGraphics.drawImage(image,
                bounds.getX() - offsetX,
                bounds.getY() - offsetY, null);
        tempGraphics.dispose();
        for (BufferFilter filter : filters) {
            // Each filter's return value replaces the buffer, so a filter may hand back a new
            // image or the same one.
            buffer = filter.apply(buffer);
        }
        // drawScaled scales before drawing, so the offset is given in unscaled units and ends up
        // at offset times zoomFactor on g.
        drawScaled(buffer, offsetX, offsetY, zoomFactor, g);
    }

    private void drawScaled(BufferedImage image, int offsetX, int offsetY,
            double zoomFactor, Graphics2D g) {
        Graphics2D tempGraphics = (Graphics2D) g.create();
        // Working on a create()d copy keeps the scale from leaking into the caller's graphics; a
        // factor of exactly 1 leaves the transform untouched.
        if (zoomFactor != 1) {
            tempGraphics.scale(zoomFactor, zoomFactor);
        }
        tempGraphics.drawImage(image, offsetX, offsetY, null);
        tempGraphics.dispose();
    }

    /**
     * The add fires this compositor as an event so listeners re-render, and the returned
     * registration's remove fires it again after taking the filter out.
     */
    public Registration addLayerListener(final BufferFilter listener) {
        this.layerListeners.add(listener);
        fireEvent(this);
        return new Registration() {
            @Override
            public void remove() {
                layerListeners.remove(listener);
                fireEvent(ImageCompositor.this);
            }
        };
    }

    /**
     * Works the same way as addLayerListener, but for overlay painters.
     */
    public Registration addEffectListener(final OverlayPainter listener) {
        this.effectListeners.add(listener);
        fireEvent(this);
        return new Registration() {
            @Override
            public void remove() {
                effectListeners.remove(listener);
                fireEvent(ImageCompositor.this);
            }
        };
    }
}
