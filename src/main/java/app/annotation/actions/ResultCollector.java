package app.annotation.actions;

import com.aurora.mscope.common.execution.ProcessAction;
import com.aurora.mscope.common.execution.ResultProducer;
import com.aurora.mscope.common.execution.ResultReceiver;

/**
 * A process action that runs a processor and passes all non-null results
 * to another listener.  When the processor is complete, the collector
 * reports the number of results that were collected instead of forwarding the
 * result to another listener.
 *
 * @param <I>  The input type
 * @param <R>  The output type
 */
class ResultCollector<I, R> implements ProcessAction<I,Integer>, ResultReceiver<R> {
    private final ResultProducer<I,R> processor;
    private final ResultReceiver<R> listener;
    private volatile int count = 0;

    ResultCollector(ResultProducer<I,R> processor, ResultReceiver<R> listener) {
        this.processor = processor;
        this.listener = listener;
    }

    public Integer collect(I input) throws Exception {
        // The producer delivers results to receive. count is read only after produce returns.
        processor.produce(input, this);
        return count;
    }

    @Override
    public void receive(R result) {
        // Null results are neither forwarded nor counted, so the count equals the number of
        // results passed to the listener.
        if(result != null) {
            listener.receive(result);
            count++;
        }
    }

    @Override
    public Integer execute(I input) throws Exception {
        return collect(input);
    }
}
