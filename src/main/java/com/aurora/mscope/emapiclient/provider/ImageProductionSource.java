package com.aurora.mscope.emapiclient.provider;

import app.annotation.actions.ImageRenderer;
import app.annotation.actions.ImageState;
import app.annotation.actions.ListenerSupport;
import app.annotation.actions.ObservableValue;
import app.annotation.actions.ProductionState;
import app.annotation.actions.SourceListener;

/**
 * A source of produced images: its renderer, its production state and its production events.
 */
public interface ImageProductionSource
        extends ListenerSupport<SourceListener<ImageProductionSource, ImageProductionEvent>> {
    /** @return the renderer; its {@code requestImage} calls back before it returns */
    ImageRenderer<ImageState> getProcessor();

    ObservableValue<ProductionState> getProductionSource();

    void activate();

    void deactivate();
}
