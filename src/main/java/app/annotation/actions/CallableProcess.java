/*
 * Adapts an action executable to Callable so that call runs the action and returns its result.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.ActionExecutable;
import com.aurora.mscope.common.execution.ProcessAction;
import com.aurora.mscope.common.execution.SimpleResultHolder;

import java.util.concurrent.Callable;

public class CallableProcess<I,R> extends ActionExecutable<I,R> implements Callable<R> {
    protected final com.aurora.mscope.common.execution.ResultHolder<R> result = new SimpleResultHolder<R>();

    public CallableProcess(ProcessAction<I,R> action, I input) {
        super(action, input);
        // Registering the holder here means a result produced during execute is stored for call to
        // read back.
        addResultReceiver(result);
    }

    @Override
    public R call() throws Exception {
        execute();
        return result.get();
    }
}
