package com.aurora.mscope.emapiclient.provider;

import app.annotation.actions.Executor;
import app.annotation.actions.MediaSource;
import app.annotation.actions.TaskScheduler;
import app.annotation.actions.TileSetCache;
import app.annotation.actions.ValueProvider;

/**
 * What an image producer gets from its environment: threads, tile caches, quality and flags.
 */
public interface ImageProducerContext {
    /** @return a new executor on every call; the producer shuts it down when destroyed */
    Executor getExecutor();

    TileSetCache acquireTileCache(MediaSource source);

    void releaseTileCache(TileSetCache cache);

    ValueProvider<Long> getMaxQuality();

    TaskScheduler getScheduler();

    TaskScheduler getNormalizationDispatcher();

    boolean isEnabled(Flag flag);

    /** Switches of image production. */
    enum Flag {
        DISABLE_CACHE, PROGRESSIVE, THROTTLED
    }
}
