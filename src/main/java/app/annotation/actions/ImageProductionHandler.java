/*
 * Drives rendering of the current render request. Changes to the request, to production in the
 * source, or to the compositor's filters and effects each call scheduleRender, which submits
 * either a compose task or a clear task to an executor. The compose task has the processor render
 * through composeCallback, which asks the source's processor for the source image and composes it
 * into the output buffer. The clear task blanks the buffer instead. Production state, activation
 * and production listeners are forwarded to the wrapped source, and stop detaches every listener,
 * destroys the compositor and shuts the executor down.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Registration;
import com.aurora.mscope.common.execution.BoundTask;
import com.aurora.mscope.common.execution.Task;
import com.aurora.mscope.common.media.Size;
import com.aurora.mscope.emapiclient.provider.ImageProductionEvent;
import com.aurora.mscope.emapiclient.provider.ImageProductionSource;
import com.aurora.mscope.emapiclient.provider.ServiceProvider;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class ImageProductionHandler implements ListenerSupport<SourceListener<ImageProductionSource, ImageProductionEvent>>,
        CompositionHost, ImageProductionSource {
    private final ObservableValue<RenderRequest> requests;
    private ValueListener<RenderRequest> requestListener = new ValueListener<RenderRequest>() {
        @Override
        public void onChanged(ObservableValue<RenderRequest> source,
                       RenderRequest previous) {
            scheduleRender();
        }
    };
    private ProductionListener productionListener = new ProductionListener() {
        @Override
        public void productionChanged(ProductionChange event) {
            scheduleRender();
        }
    };
    private final ImageProductionSource source;
    private final ImageProcessor processor;
    private final ImageCompositor compositor;
    private final Executor executor;
    private final ObservableValue<Color> background;
    private UpdateListener<Composition> compositorListener = new UpdateListener<Composition>() {
        @Override
        public void updated(Composition event) {
            scheduleRender();
        }
    };
    private Task<RenderRequest> composeTask;
    private Task<RenderRequest> clearTask;
    /**
     * Paints one output buffer; the holder carries the composed state out of the source callback,
     * so the returned value is set only if requestImage ran that callback before returning and
     * composition gave a non-EMPTY state.
     */
    private RenderPipeline.Painter<RenderRequest, ImageState> composeCallback = new RenderPipeline.Painter<RenderRequest, ImageState>() {
        @Override
        public ImageState paint(final BufferedImage image,
                final RenderRequest request,
                final ImageState previous) {
            final Holder<ImageState> ret =
                    new Holder<ImageState>();
            source.getProcessor().requestImage(
                    new ImageRenderer.Callback<ImageState>() {
                        @Override
                        public void imageReady(BufferedImage sourceImage,
                                ImageState sourceState) {
                            if (image == null) {
                                /* nothing to be rendered */
                                return;
                            }
                            Graphics2D g = image.createGraphics();
                            // The background fill is skipped when request.equals(previous) holds;
                            // otherwise the whole buffer is filled before composing.
                            if (!request.equals(previous)) {
                                /* clear buffer */
                                Graphics2D bg = (Graphics2D) g.create();
                                bg.setColor(backgroundColor(request));
                                bg.fillRect(0, 0, image.getWidth(), image.getHeight());
                                bg.dispose();
                            }
                            // Composes with the request this paint was scheduled for, which the
                            // buffer was sized and cleared for; a newer request schedules its own.
                            if (sourceImage != null) {
                                ImageState composed = compositor
                                        .compose(
                                                sourceImage,
                                                sourceState,
                                                request,
                                                g,
                                                new Size(image
                                                        .getWidth(), image
                                                        .getHeight())
                                        );
                                // An EMPTY result is not stored, leaving the holder unset.
                                if (composed != ImageState.EMPTY) {
                                    ret.set(composed);
                                }
                            }
                            g.dispose();
                        }
                    });

            return ret.get();
        }
    };
    private RenderPipeline.Painter<RenderRequest, ImageState> clearCallback = new RenderPipeline.Painter<RenderRequest, ImageState>() {
        @Override
        public ImageState paint(final BufferedImage image,
                final RenderRequest request,
                final ImageState previous) {
            /* clear the image */
            Graphics2D g = image.createGraphics();
            // clearRect fills with the graphics' background color, not the slide or configured
            // background that composeCallback uses.
            g.clearRect(0, 0, image.getWidth(), image.getHeight());
            g.dispose();
            // EMPTY marks the buffer as holding nothing.
            return ImageState.EMPTY;
        }

    };

    public ImageProductionHandler(ImageProductionSource source,
            ImageProcessor processor,
            ServiceProvider executorProvider,
            ObservableValue<RenderRequest> requestSource,
            ObservableValue<Color> background,
            String[] effectOrder,
            String[] layerOrder) {

        this.source = source;
        this.processor = processor;
        executor = executorProvider.getExecutor();
        requests = requestSource;
        this.background = background;
        // The compositor is owned here, and stop destroys it.
        compositor = new ImageCompositor(effectOrder, layerOrder);
        compositor.addListener(compositorListener);
        source.getProcessor().addListener(productionListener);
        requests.addListener(requestListener);
        // Both tasks are created once here and nulled in stop; scheduleRender submits nothing once
        // they are null.
        composeTask = new Task<RenderRequest>() {
            @Override
            public Object run(RenderRequest request) throws Exception {
                ImageProductionHandler.this.processor.render(composeCallback, request, outputSize(request));
                return null;
            }

        };

        clearTask = new Task<RenderRequest>() {
            @Override
            public Object run(RenderRequest request) throws Exception {
                ImageProductionHandler.this.processor.render(clearCallback, request, outputSize(request));
                return null;
            }
        };
    }

    /**
     * Listeners are detached first, so changes arriving during teardown no longer reach
     * scheduleRender.
     */
    public void stop() {
        requests.removeListener(requestListener);
        requestListener = null;
        source.getProcessor().removeListener(productionListener);
        productionListener = null;
        compositor.removeListener(compositorListener);
        compositorListener = null;
        compositor.destroy();
        executor.shutdown();
        composeTask = null;
        clearTask = null;
    }

    /**
     * Returns the output processor, not the source's processor that composeCallback reads images
     * from.
     */
    public ImageRenderer<ImageState> getProcessor() {
        return this.processor;
    }

    public ObservableValue<ProductionState> getProductionSource() {
        return source.getProductionSource();
    }

    @Override
    public void activate() {
        source.activate();
    }

    @Override
    public void deactivate() {
        source.deactivate();
    }

    public Registration addRenderListener(BufferFilter listener) {
        return this.compositor.addLayerListener(listener);
    }

    public Registration addFilterListener(OverlayPainter listener) {
        return this.compositor.addEffectListener(listener);
    }

    public Composition getCompositor() {
        return this.compositor;
    }

    protected void scheduleRender() {
        RenderRequest request = this.requests.get();
        Task<RenderRequest> task;
        // Composing needs a real slide and a non-empty view size; otherwise the clear task blanks
        // the output. The request is read now and bound to the submitted task.
        if(request.getSlide() != SlideConstants.NONE && !request.getViewSize().isEmpty()) {
            task = composeTask;
        } else {
            task = clearTask;
        }
        // Null only after stop, so late notifications submit no work.
        if(task != null) {
            this.executor
                    .submit(new BoundTask<RenderRequest>(
                            task,
                            request));
        }
    }

    public void addProductionListener(
            SourceListener<ImageProductionSource, ImageProductionEvent> listener) {
        this.source.addListener(listener);
    }

    @Override
    public void removeListener(
            SourceListener<ImageProductionSource, ImageProductionEvent> listener) {
        this.source.removeListener(listener);
    }

    /**
     * Routed through addProductionListener, so an override of that method also changes this one.
     */
    @Override
    public void addListener(SourceListener<ImageProductionSource, ImageProductionEvent> listener) {
        this.addProductionListener(listener);
    }

    private Color backgroundColor(RenderRequest request) {
        Color ret = request.getSlide().getMetadata().getDisplaySettings().getBackgroundColor();
        if (ret != null) {
            /* color set on the slide */
            return ret;
        } else {
            ret = this.background.get();
            if (ret != null) {
                /* configured background color */
                return ret;
            } else {
                /* default color */
                return Color.WHITE;
            }
        }
    }

    /**
     * Buffer size for the processor: the slide size passed through Geometry.zoom at the request's
     * zoom, then constrained by the request's view size.
     */
    private Size outputSize(RenderRequest request) {
        return Geometry
                .zoom(
                        request.getSlide().getSize(),
                        request.getZoom())
                .constrain(request.getViewSize());
    }
}
