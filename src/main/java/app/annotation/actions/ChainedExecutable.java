/*
 * Runs a producer that may emit any number of intermediate results and dispatches one handler job
 * per result. The job ends only when every handler job has been counted. While the producer runs,
 * each non-null intermediate result goes to submit, which wraps it in an executable with its own
 * priority and listeners and sends it to the dispatcher. When the producer returns, its result
 * count becomes the expected count. Handler results and skips both raise the completed count under
 * a shared lock, and the job ends once the two counts match. A single handler failure fails the
 * whole job.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.ActionExecutable;
import com.aurora.mscope.common.execution.BaseExecutable;
import com.aurora.mscope.common.execution.Executable;
import com.aurora.mscope.common.execution.FailureHandler;
import com.aurora.mscope.common.execution.ProcessAction;
import com.aurora.mscope.common.execution.ProcessExecutable;
import com.aurora.mscope.common.execution.ResultProducer;
import com.aurora.mscope.common.execution.ResultReceiver;
import com.aurora.mscope.common.execution.StateChangeListener;

/**
 * An executable that chains together a processor for generating an unknown
 * number of intermediate results, followed by another Processor that is run
 * on each of these results.
 *
 * @param <I>   The input type
 * @param <IR>  The processor result type
 * @param <R>   The handler result type, also the result type for this executable
 */
public class ChainedExecutable<I,IR,R>  extends BaseExecutable<R> {
    /**
     * Guards the counters and state changes, since handler listeners run on dispatcher threads
     * while process may still be running.
     */
    private final Object lock = new Object();
    private final ResultProducer<I,IR> processor;
    private final ProcessAction<IR,R> resultHandler;
    private final I input;
    private final Dispatcher executor;
    private final PriorityProvider<I,IR> priorities;

    /**
     * Stays null until the producer has finished, so completions that arrive earlier cannot end
     * the job too soon.
     */
    private volatile Integer expectedCount = null;
    /**
     * Counts handler jobs that delivered a result or were skipped.
     */
    private volatile int completedCount = 0;
    /**
     * Counts skipped handler jobs only, so it never exceeds completedCount.
     */
    private volatile int failedCount = 0;

    public ChainedExecutable(I input, ResultProducer<I,IR> processor,
                             ProcessAction<IR,R> resultHandler,
                             PriorityProvider<I,IR> priorities,
                             Dispatcher executor) {
        this.executor = executor;
        this.input = input;
        this.processor = processor;
        this.resultHandler = resultHandler;
        this.priorities = priorities;
    }

    @Override
    public final void process() throws Exception {
        // Handlers may already be running and finishing before this assignment, which is why
        // completion is checked again right after it.
        expectedCount = new ResultCollector<I,IR>(processor, new IntermediateResultListener()).collect(input);
        // Needed when every handler finished before the count was known, and when the producer
        // emitted nothing: zero expected and zero completed match, and since completed also equals
        // failed (both zero), the job ends FAILED.
        checkComplete();
    }

    @Override
    public Executable.Priority getPriority() {
        return priorities.priority(input);
    }

    private void submit(final IR result) {
        // Each handler job takes its priority from the intermediate result it handles, not from
        // the original input.
        ProcessExecutable handler = new ActionExecutable<IR,R>(resultHandler, result) {
            @Override
            public Executable.Priority getPriority() {
                return priorities.resultPriority(result);
            }
        };
        // Listeners are attached before dispatch so no result, failure or state change from the
        // handler is missed.
        handler.addResultReceiver(new CompletionListener());
        handler.addFailureHandler(new FailureListener());
        handler.addStateChangeListener(new StateListener());
        executor.dispatch(handler);
    }

    private void checkComplete() {
        synchronized(lock) {
            // Example: three results, one of them skipped, give completed 3 and failed 1, so the
            // state becomes COMPLETED; three skips give 3 and 3, so the state becomes FAILED.
            if(expectedCount != null && completedCount == expectedCount) {
                setState(completedCount != failedCount ? ProcessExecutable.State.COMPLETED : ProcessExecutable.State.FAILED);
            }
        }
    }

    /**
     * Each delivered handler result becomes the job's result, so the last one to arrive is kept.
     */
    class CompletionListener implements ResultReceiver<R> {
        private final ChainedExecutable owner = ChainedExecutable.this;

        @Override
        public void receive(R result) {
            // Holds the same lock as checkComplete, which is reentrant, so the increment and the
            // completion check act as one step.
            synchronized(owner.lock) {
                owner.completedCount++;
                owner.setResult(result);
                owner.checkComplete();
            }
        }
    }

    /**
     * Fails the whole job with the handler's state and exception; the counters are left as they
     * are.
     */
    class FailureListener implements FailureHandler {
        private final ChainedExecutable owner = ChainedExecutable.this;

        @Override
        public void handleFailure(ProcessExecutable who, Exception why) {
            synchronized(owner.lock) {
                owner.fail(who.getState(), why);
            }
        }
    }

    /**
     * Gets intermediate results from the collector on the producer's thread and dispatches each
     * one at once.
     */
    class IntermediateResultListener implements ResultReceiver<IR> {
        private final ChainedExecutable owner = ChainedExecutable.this;

        @Override
        public void receive(IR result) {
            owner.submit(result);
        }
    }

    class StateListener implements StateChangeListener {
        private final ChainedExecutable owner = ChainedExecutable.this;

        @Override
        public void stateChanged(ProcessExecutable who, ProcessExecutable.State changedTo) {
            // Only handling and skip states of a handler affect this job; all others are ignored.
            switch(changedTo) {
                case HANDLING_RESULT:
                    // A job that has already failed or been cancelled keeps that end state.
                    synchronized(owner.lock) {
                        ProcessExecutable.State current = owner.getState();
                        if(current != ProcessExecutable.State.FAILED && current != ProcessExecutable.State.CANCELLED) {
                            owner.setState(ProcessExecutable.State.HANDLING_RESULT);
                        }
                    }
                    break;

                // A skip counts as both completed and failed, so it can end the job, and the job
                // ends COMPLETED only if some handler delivered a result.
                case SKIPPED:
                    synchronized(owner.lock) {
                        owner.completedCount++;
                        owner.failedCount++;
                        owner.checkComplete();
                    }
                    break;

                default:
                    // Do nothing
                    break;
            }
        }
    }
}
