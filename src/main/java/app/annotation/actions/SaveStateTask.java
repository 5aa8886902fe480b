package app.annotation.actions;

import com.aurora.mscope.common.Callback;
import com.aurora.mscope.common.util.Streams;
import com.aurora.mscope.viewer.component.savestate.SaveStateEncoder;
import com.aurora.mscope.viewer.context.application.impl.ViewerContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The implementation of {@link ExecutableAction} for saving application
 * state.
 * 
 */
class SaveStateTask implements ExecutableAction {
    final SaveStateFactory owner;
    final Triple<File, String, String> request;
    final String stateName;

    /**
     * Creates a new {@link SaveStateTask} with the specified dependencies.
     * 
     * @param owner the factory that created this task
     * @param request the request object containing the inputs for the task
     * @param stateName the name to assign to the persisted state
     */
    SaveStateTask(SaveStateFactory owner, Triple<File, String, String> request,
            String stateName) {
        this.owner = owner;
        this.request = request;
        this.stateName = stateName;
    }

    @Override
    public void execute() throws Exception {
        // The file is written inside the callback, using the ViewerContext the executor supplies.
        // stateName is passed to the executor with it.
        owner.executor.execute(new Callback<ViewerContext>() {
            @Override
            public void call(ViewerContext context) {
                FileOutputStream out = null;
                try {
                    // Opening creates or truncates the file before encoding, so a failed encode or
                    // write can leave it empty or partial.
                    out = new FileOutputStream(request.first);
                    out.write(SaveStateEncoder.encode(context, SaveStateSupport.captureState(
                            owner.appContext), request.second, request.third));
                    owner.messageBus.info("savestate", Messages.format(
                            "viewer.savestate.file.save.success", request.first.getPath()));
                } catch (IOException ex) {
                    owner.messageBus.error("savestate", Messages.format(
                            "viewer.savestate.file.save.failure", request.first.getPath(),
                            ex.getLocalizedMessage()));
                } finally {
                    // Runs on success and on failure alike, so the file handle is released either
                    // way.
                    Streams.closeQuietly(out);
                }
            }
        }, stateName);
    }
}
