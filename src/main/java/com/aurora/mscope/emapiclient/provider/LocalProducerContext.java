/*
 * Serves image producers from shared parts. Tile caches are taken from the pool and handed back to
 * it, and each getExecutor call opens a new executor on the thread pool. Both schedulers dispatch
 * onto the single executor made in the constructor. Flags are fixed at construction, and any flag
 * not passed reads as disabled.
 */
package com.aurora.mscope.emapiclient.provider;

import app.annotation.actions.DefaultTileSetPool;
import app.annotation.actions.Executor;
import app.annotation.actions.MediaSource;
import app.annotation.actions.TaskScheduler;
import app.annotation.actions.ThreadExecutor;
import app.annotation.actions.TileSetCache;
import app.annotation.actions.ValueProvider;

import java.util.EnumSet;
import java.util.Set;

/**
 * Producer context over a tile set pool and a shared thread pool; scheduled tasks run on one session
 * of that pool.
 */
public class LocalProducerContext implements ImageProducerContext {
    private final DefaultTileSetPool pool;
    private final ThreadExecutor threads;
    private final Executor tasks;
    private final ValueProvider<Long> maxQuality;
    private final Set<Flag> flags = EnumSet.noneOf(Flag.class);

    public LocalProducerContext(DefaultTileSetPool pool, ThreadExecutor threads, ValueProvider<Long> maxQuality,
            Flag... flags) {
        this.pool = pool;
        this.threads = threads;
        // Made once, so every task from getScheduler and getNormalizationDispatcher shares this
        // one executor, unlike the fresh ones that getExecutor returns.
        this.tasks = threads.newExecutor();
        this.maxQuality = maxQuality;
        // Set.of throws on a duplicate or null flag, so each flag may be passed only once; passing
        // none leaves every flag disabled.
        this.flags.addAll(Set.of(flags));
    }

    @Override
    public Executor getExecutor() {
        return threads.newExecutor();
    }

    @Override
    public TileSetCache acquireTileCache(MediaSource source) {
        return pool.acquire(source);
    }

    @Override
    public void releaseTileCache(TileSetCache cache) {
        pool.release(cache);
    }

    @Override
    public ValueProvider<Long> getMaxQuality() {
        return maxQuality;
    }

    @Override
    public TaskScheduler getScheduler() {
        return tasks::dispatchRunnable;
    }

    @Override
    public TaskScheduler getNormalizationDispatcher() {
        return tasks::dispatchRunnable;
    }

    @Override
    public boolean isEnabled(Flag flag) {
        return flags.contains(flag);
    }
}
