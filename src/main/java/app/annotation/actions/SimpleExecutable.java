/*
 * Runs a processor on the input in the calling thread, then dispatches a second job that runs the
 * result handler on the processor's output. This job's state follows the second job: its result
 * completes this job, its failure fails this job, and its handling, cancelled and skipped states
 * are copied over. If the processor throws, nothing is dispatched and the exception leaves
 * process.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.ActionExecutable;
import com.aurora.mscope.common.execution.BaseExecutable;
import com.aurora.mscope.common.execution.Executable;
import com.aurora.mscope.common.execution.FailureHandler;
import com.aurora.mscope.common.execution.ProcessAction;
import com.aurora.mscope.common.execution.ProcessExecutable;
import com.aurora.mscope.common.execution.ResultReceiver;
import com.aurora.mscope.common.execution.StateChangeListener;

/**
 * A basic executable that runs in two phases.  The first phase runs in this
 * executable, while the second phase is dispatched to the given dispatcher.
 *
 * @param <I>   The input type
 * @param <IR>  The processor result type
 * @param <R>   The handler result type
 */
public class SimpleExecutable<I,IR,R> extends BaseExecutable<R> {
    private final ProcessAction<I,IR> processor;
    private final ProcessAction<IR,R> resultHandler;
    private final I input;
    private final Dispatcher executor;
    private final PriorityProvider<I,IR> priorities;

    public SimpleExecutable(I input, ProcessAction<I,IR> processor, ProcessAction<IR,R> resultHandler, Dispatcher executor) {
        // Uses default priorities for both phases.
        this(input, processor, resultHandler, executor, PriorityProvider.DEFAULT);
    }

    public SimpleExecutable(I input, ProcessAction<I,IR> processor, ProcessAction<IR,R> resultHandler,
                            Dispatcher executor, PriorityProvider<I, IR> priorities) {
        this.input = input;
        this.processor = processor;
        this.resultHandler = resultHandler;
        this.executor = executor;
        this.priorities = priorities;
    }

    @Override
    public final void process() throws Exception {
        // Runs in the calling thread; a null result is still passed to the handler.
        IR result = processor.execute(input);
        ProcessExecutable resultAction = new ActionExecutable<IR,R>(resultHandler, result) {
            @Override
            public void destroy() {
                try {
                    // Destroying the dispatched job also destroys this one, and the finally keeps
                    // the inner job's own cleanup even if that call throws.
                    SimpleExecutable.this.destroy();
                }
                finally {
                    super.destroy();
                }
            }

            @Override
            public Executable.Priority getPriority() {
                // The second phase is ranked by the intermediate result, while getPriority below
                // ranks this job by its input.
                return priorities.resultPriority(result);
            }
        };
        // Listeners are added before dispatch so no result or state change from the second phase
        // is missed.
        resultAction.addResultReceiver(new ResultListener());
        resultAction.addFailureHandler(new FailureListener());
        resultAction.addStateChangeListener(new StateListener());
        executor.dispatch(resultAction);
    }

    @Override
    public Executable.Priority getPriority() {
        return priorities.priority(input);
    }

    private void finish(R result) {
        // The result is stored before the state becomes COMPLETED, so anything reacting to that
        // state can read it.
        setResult(result);
        setState(ProcessExecutable.State.COMPLETED);
    }

    class ResultListener implements ResultReceiver<R> {
        private final SimpleExecutable owner = SimpleExecutable.this;

        @Override
        public void receive(R result) {
            owner.finish(result);
        }
    }

    class FailureListener implements FailureHandler {
        private final SimpleExecutable owner = SimpleExecutable.this;

        @Override
        public void handleFailure(ProcessExecutable who, Exception why) {
            // The handler's state at the time of failure is passed on with the exception.
            owner.fail(who.getState(), why);
        }
    }

    class StateListener implements StateChangeListener {
        private final SimpleExecutable owner = SimpleExecutable.this;

        @Override
        public void stateChanged(ProcessExecutable who, ProcessExecutable.State changedTo) {
            // COMPLETED and FAILED are not copied here, because finish and fail already set those
            // states when a result or failure arrives.
            switch(changedTo) {
                case HANDLING_RESULT:
                case CANCELLED:
                case SKIPPED:
                    owner.setState(changedTo);
                    break;

                default:
                    // Do nothing
                    break;
            }
        }
    }
}
