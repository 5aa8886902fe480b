package app.annotation.actions;

import com.aurora.mscope.common.media.Size;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The back buffer of a view: one ARGB image of the output size that each render lets the painter
 * draw the request into. It keeps the state the painter returns, tells its listeners after each
 * render, and hands out the image and its state on request, before returning.
 */
public class ImageBackBuffer implements ImageProcessor {
    private final List<ProductionListener> listeners = new CopyOnWriteArrayList<>();
    private BufferedImage image;
    private ImageState state = ImageState.EMPTY;

    /**
     * Makes the image anew when the output size changes. An empty output size keeps the image
     * there is, so a clear still reaches it; with no image yet nothing is painted.
     */
    @Override
    public void render(RenderPipeline.Painter<RenderRequest, ImageState> painter, RenderRequest request,
            Size outputSize) {
        synchronized (this) {
            if (!outputSize.isEmpty() && (image == null || image.getWidth() != outputSize.getWidth()
                    || image.getHeight() != outputSize.getHeight())) {
                image = new BufferedImage(outputSize.getWidth(), outputSize.getHeight(),
                        BufferedImage.TYPE_INT_ARGB);
                state = ImageState.EMPTY;
            }
            if (image == null) {
                return;
            }
            ImageState next = painter.paint(image, request, state);
            // A painter that composed nothing returns null.
            state = next == null ? ImageState.EMPTY : next;
        }
        ProductionChange change = new ProductionChange(this);
        for (ProductionListener listener : listeners) {
            listener.productionChanged(change);
        }
    }

    @Override
    public synchronized void requestImage(Callback<ImageState> callback) {
        callback.imageReady(image, state);
    }

    @Override
    public void addListener(ProductionListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ProductionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Drops the image; the next render makes a new one.
     */
    @Override
    public synchronized void release() {
        image = null;
        state = ImageState.EMPTY;
    }
}
