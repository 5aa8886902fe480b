package com.aurora.mscope.common.resources.space.memory;

/**
 * A memory budget. The default is a quarter of the maximum heap, or the bytes set by the system
 * property {@value #LIMIT_PROPERTY}; each cache given it counts only its own entries against it.
 */
public final class MemorySpace {
    public static final String LIMIT_PROPERTY = "mscope.memory.limit";
    private static final MemorySpace DEFAULT = new MemorySpace(Runtime.getRuntime().maxMemory() / 4);

    private final long limit;

    private MemorySpace(long limit) {
        this.limit = limit;
    }

    /**
     * The setting is read on each call, so caches made after a change get the new budget.
     */
    public static MemorySpace getDefault() {
        Long limit = Long.getLong(LIMIT_PROPERTY);
        return limit == null ? DEFAULT : new MemorySpace(limit);
    }

    /**
     * The budget in bytes.
     */
    public long getLimit() {
        return limit;
    }
}
