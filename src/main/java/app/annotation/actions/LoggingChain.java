/*
 * An action chain that keeps the latest step result and stops at the first non-null one, logging
 * when no step produced one.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.ProcessAction;

import org.apache.log4j.Logger;

public class LoggingChain<I,R,E extends ProcessAction<I,R>> extends ActionChain<I,R,E> {
    private static final Logger logger = Logger.getLogger(LoggingChain.class);

    public LoggingChain(Iterable<E> iterable, R initialValue) {
        super(iterable,
                new Combiner<R>() {
                    @Override
                    public R combine(R stepResult, R running) {
                        // The step result replaces the running value; since the loop stops at the
                        // first non-null value, only null values are ever replaced.
                        return stepResult;
                    }
                },
                new CompletionCondition<R>() {
                    @Override
                    public boolean isSatisfied(R result) {
                        return result != null;
                    }
                },
                initialValue);
    }

    @Override
    protected void onComplete(CompletionCondition<R> stopCondition, R result) {
        // Logs only when the result is still null, meaning every step returned null or failed, or
        // there were no steps.
        if(!stopCondition.isSatisfied(result)) {
            logger.info("No decoder could complete action, result is " + result);
        }
    }
}
