package com.aurora.mscope.emapiclient.provider;

import app.annotation.actions.MediaSource;
import com.aurora.mscope.common.media.IntPoint;

import java.net.URL;

/**
 * Creates image producers for the source and producer types it accepts.
 */
public interface ImageProducerFactory {
    boolean accepts(String sourceType, String producerType);

    ImageProducer create(URL base, MediaSource source, ImageProducerContext context, IntPoint size);
}
