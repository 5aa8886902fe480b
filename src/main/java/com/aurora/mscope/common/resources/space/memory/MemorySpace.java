package com.aurora.mscope.common.resources.space.memory;

/**
 * A memory budget. The default is the process-wide heap share that the tile caches share: a
 * quarter of the maximum heap.
 */
public final class MemorySpace {
    private static final MemorySpace DEFAULT = new MemorySpace(Runtime.getRuntime().maxMemory() / 4);

    private final long limit;

    private MemorySpace(long limit) {
        this.limit = limit;
    }

    public static MemorySpace getDefault() {
        return DEFAULT;
    }

    /**
     * The budget in bytes.
     */
    public long getLimit() {
        return limit;
    }
}
