package app.annotation.actions;

import com.aurora.mscope.common.execution.ProcessExecutable;

/**
 * Hands out work to run.
 */
public interface ExecutableSource {
    /**
     * Blocks until there is work; may return null.
     */
    ProcessExecutable take() throws InterruptedException;
}
