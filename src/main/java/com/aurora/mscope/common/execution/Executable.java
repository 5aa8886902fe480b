package com.aurora.mscope.common.execution;

/**
 * A unit of work with a priority.
 */
public interface Executable {
    /**
     * OBSOLETE work is discarded instead of run.
     */
    enum Priority {
        DEFAULT_PRIORITY, OBSOLETE
    }

    Priority getPriority();
}
