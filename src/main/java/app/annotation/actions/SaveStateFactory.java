package app.annotation.actions;

import com.aurora.mscope.common.Callback;
import com.aurora.mscope.commonviewer.common.actionng.ActionExecutor;
import com.aurora.mscope.commonviewer.common.event.MessageSink;
import com.aurora.mscope.viewer.context.application.impl.ViewerApplication;
import com.aurora.mscope.viewer.context.application.impl.ViewerContext;

import java.io.File;

/**
 * The implementation of {@link KeyedActionResolver} for saving application
 * state.
 * 
 */
class SaveStateFactory implements KeyedActionResolver<Triple<File, String, String>> {
    /**
     * Shared by every task this factory creates. Tasks read these fields when they execute, not
     * when they are created.
     */
    final AppContext<ViewerApplication> appContext;
    final ActionExecutor<Callback<ViewerContext>> executor;
    final MessageSink messageBus;

    /**
     * Creates a new {@link SaveStateFactory} with the specified dependencies.
     * 
     * @param executor the executor for clients to invoke against
     * @param context the application context to use
     * @param messageBus the message bus for informing clients of changes
     */
    SaveStateFactory(ActionExecutor<Callback<ViewerContext>> executor, AppContext<ViewerApplication> context,
            MessageSink messageBus) {
        this.executor = executor;
        this.appContext = context;
        this.messageBus = messageBus;
    }

    /**
     * Each call returns a new task. The request's first element is the output file, the other two
     * go to the encoder, and stateName is passed to the executor.
     */
    @Override
    public ExecutableAction resolve(Triple<File, String, String> request, String stateName) {
        return new SaveStateTask(this, request, stateName);
    }
}
