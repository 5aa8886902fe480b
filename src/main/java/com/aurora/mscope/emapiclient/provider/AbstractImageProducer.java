package com.aurora.mscope.emapiclient.provider;

import com.aurora.mscope.common.execution.FailureHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Base of image producers: delivers production events to listeners and turns failed tile loads into
 * LOADING_ERROR events.
 */
public abstract class AbstractImageProducer implements ImageProducer {
    private final List<Consumer<ImageProductionEvent>> listeners = new CopyOnWriteArrayList<>();

    protected AbstractImageProducer() {
    }

    public void addEventListener(Consumer<ImageProductionEvent> listener) {
        listeners.add(listener);
    }

    /** @return a handler that reports a failed tile load as a LOADING_ERROR event */
    protected FailureHandler getFailureHandler() {
        return (who, why) -> fireEvent(new ImageProductionEvent(ImageProductionEvent.EventType.LOADING_ERROR,
                why == null ? "Tile loading failed" : String.valueOf(why.getMessage())));
    }

    /** Delivers the event to every listener on the calling thread. */
    protected void fireEvent(ImageProductionEvent event) {
        for (Consumer<ImageProductionEvent> listener : listeners)
            listener.accept(event);
    }

    @Override
    public void destroy() {
        listeners.clear();
    }
}
