package app.annotation.actions;

import com.aurora.mscope.common.execution.ProcessExecutable;

/**
 * A queue of work that workers take from.
 */
public interface ExecutableQueue extends ExecutableSource, Iterable<ProcessExecutable> {
    void enqueue(ProcessExecutable process);

    void clear();
}
