/*
 * Chooses execution priorities for a job's input and for each intermediate result it produces.
 * DEFAULT gives the default priority to both, whatever the argument.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.Executable;

public interface PriorityProvider<I,IR> {
    PriorityProvider DEFAULT = new DefaultPriorityProvider();

    Executable.Priority priority(I input);

    Executable.Priority resultPriority(IR result);

    static final class DefaultPriorityProvider implements PriorityProvider {
        @Override
        public Executable.Priority priority(Object input) {
            return Executable.Priority.DEFAULT_PRIORITY;
        }

        @Override
        public Executable.Priority resultPriority(Object result) {
            return Executable.Priority.DEFAULT_PRIORITY;
        }
    }
}
