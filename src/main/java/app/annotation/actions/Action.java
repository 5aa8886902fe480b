package app.annotation.actions;

import com.aurora.mscope.common.execution.ProcessAction;

/**
 * A function of one argument.
 *
 * @param <I> The input type
 * @param <R> The output type
 */
public interface Action<I,R> extends ProcessAction<I,R> {
}
