/*
 * Extends the handler so that a filter or painter changing its own settings also triggers a
 * render. Each added BufferFilter or OverlayPainter gets a change listener that calls
 * scheduleRender, and a render is also scheduled right after registration. Every returned
 * registration is added to a group, which stop destroys before running the base teardown.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Registration;
import com.aurora.mscope.common.RegistrationGroup;
import com.aurora.mscope.emapiclient.provider.ImageProductionSource;
import com.aurora.mscope.emapiclient.provider.ServiceProvider;

import java.awt.Color;

public class ImageProductionTracker extends ImageProductionHandler {
    private UpdateListener<BufferFilter> layerListener;
    private UpdateListener<OverlayPainter> effectListener;
    private final RegistrationGroup tracker = new RegistrationGroup();

    public ImageProductionTracker(ImageProductionSource source,
            ImageProcessor processor,
            ServiceProvider executorProvider,
            ObservableValue<RenderRequest> requestSource,
            ObservableValue<Color> background,
            String[] effectOrder,
            String[] layerOrder) {
        super(source, processor, executorProvider, requestSource, background, effectOrder, layerOrder);
        // Created after the base constructor returns, so these listeners are still null while it
        // runs.
        layerListener = new UpdateListener<BufferFilter>() {
            @Override
            public void updated(BufferFilter event) {
                scheduleRender();
            }

        };
        effectListener = new UpdateListener<OverlayPainter>() {

            @Override
            public void updated(OverlayPainter event) {
                scheduleRender();
            }

        };
    }

    @Override
    public void stop() {
        try {
            this.tracker.destroy();
            this.layerListener = null;
            this.effectListener = null;
        } finally {
            // finally makes sure the base teardown runs even if destroying the group throws.
            super.stop();
        }
    }

    @Override
    public Registration addRenderListener(final BufferFilter listener) {
        listener.addChangeListener(layerListener);
        final Registration ret = super.addRenderListener(listener);
        // This comes on top of the compositor event that addLayerListener fires, so one
        // registration can submit two renders.
        scheduleRender();
        return this.tracker.add(new Registration() {
            @Override
            public void remove() {
                // The change listener is removed before the compositor entry, reversing the order
                // used when adding.
                listener.removeChangeListener(layerListener);
                ret.remove();
            }
        });
    }
    @Override
    public Registration addFilterListener(final OverlayPainter listener) {
        listener.addChangeListener(effectListener);
        final Registration ret = super.addFilterListener(listener);
        scheduleRender();
        return this.tracker.add(new Registration() {
            @Override
            public void remove() {
                listener.removeChangeListener(effectListener);
                ret.remove();
            }
        });
    }
}
