/*
 * Runs a sequence of actions on one input and folds each step's result into a running value until
 * a completion condition holds or the steps run out. A step that throws is logged and skipped, the
 * running value stays as it was, and later steps still run. An AccessControlException raised
 * outside a step's own call, such as by the iterator or the stop condition, ends the loop but
 * still returns the value reached so far. onComplete is called once with the final value before it
 * is returned.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.ProcessAction;
import com.aurora.mscope.common.media.TextUtil;

import java.security.AccessControlException;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class ActionChain<I,R,P extends ProcessAction<I, R>> implements Action<I,R> {
    private static final Logger logger = Logger.getLogger(ActionChain.class);

    /**
     * Iterated afresh on each execute call, so the chain can run more than once.
     */
    private Iterable<P> actions;
    private CompletionCondition<R> stopCondition;
    private Combiner<R> combiner;
    private R initialValue;

    public ActionChain(Iterable<P> actions, Combiner<R> combiner, CompletionCondition<R> stopCondition, R initialValue) {
        this.actions = actions;
        this.combiner = combiner;
        this.stopCondition = stopCondition;
        this.initialValue = initialValue;
    }

    @Override
    public R execute(I input) {
        R currentResult = initialValue;
        try {
            Iterator<P> steps = actions.iterator();
            // The condition is checked before every step, including the first, so an initial value
            // that already satisfies it runs no steps at all.
            while(!stopCondition.isSatisfied(currentResult) && steps.hasNext()) {
                ProcessAction<I, R> step = steps.next();
                try {
                    // The combiner takes the new step result first and the running value second.
                    currentResult = combiner.combine(step.execute(input), currentResult);
                }
                catch(Exception ex) {
                    logger.warn("Process " + step + " failed during execution");
                    if(logger.isDebugEnabled()) {
                        // When the exception has message text, only that text is logged; otherwise
                        // the exception itself is logged so its stack trace appears.
                        if(!TextUtil.isEmpty(ex.getMessage())) {
                            logger.debug("Process " + step + " failed during execution: " + ex.getMessage());
                        }
                        else {
                            logger.debug("Process " + step + " failed during execution", ex);
                        }
                    }
                }
            }
        }
        catch(AccessControlException ex) {
            logger.warn("Decoder action raised an AccessControlException", ex);
        }
        // Runs on every path, including after an AccessControlException.
        onComplete(stopCondition, currentResult);
        return currentResult;
    }

    /**
     * Does nothing by default; subclasses override it to react to the final result and to whether
     * the condition was met.
     */
    protected void onComplete(CompletionCondition<R> stopCondition, R result) {}
}
