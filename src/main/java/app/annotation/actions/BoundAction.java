/*
 * Pairs a decoder with one fixed argument so the pair can run as an action with no input,
 * returning what the decoder returns for that argument.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.ProcessAction;

public class BoundAction<R,A extends DecoderAction> implements ProcessAction<Object,R> {
    private final Decoder<R,A> decoder;
    private final A argument;

    public BoundAction(Decoder<R,A> decoder, A argument) {
        this.decoder = decoder;
        this.argument = argument;
    }

    @Override
    public R execute(Object input) throws Exception {
        // Any non-null input is rejected, so callers must pass null.
        if(input != null) {
            throw new RuntimeException("Actions do not take arguments!");
        }
        return decoder.decode(argument);
    }

    /**
     * Prints as the bound argument, which is what ActionChain's log lines show for a failed step.
     */
    public String toString() {
        return argument.toString();
    }
}
