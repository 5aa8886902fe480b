/*
 * Builds the save step for annotation models. When executed, it gathers every model's annotation
 * and gives those without a level the current magnification index. It then clears the enabled flag
 * and dispatches a background task that sends the list to the API and publishes a success message.
 * The flag is restored in a finally block, so repeated saves are skipped until the task ends.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.Execution;
import com.aurora.mscope.common.execution.Task;
import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.commonviewer.common.event.EventBus;
import com.aurora.mscope.media.comm.client.service.annotation.AnnotationApi;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModels;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves every annotation of the models to the server, with the current magnification level on those
 * that have none. The actions-enabled flag is false while the save runs, and a save is skipped while
 * it is false.
 */
class SaveAction implements KeyedActionResolver<AnnotationModel> {
    private final AnnotationModels models;
    private final AnnotationApi api;
    private final ValueHolder<Boolean> actionsEnabled;
    private final ObservableValue<Magnification> magnification;
    private final EventBus bus;
    private final Dispatcher dispatcher;

    SaveAction(AnnotationModels models, AnnotationApi api, ValueHolder<Boolean> actionsEnabled,
            ObservableValue<Magnification> magnification, EventBus bus, Dispatcher dispatcher) {
        this.models = models;
        this.api = api;
        this.actionsEnabled = actionsEnabled;
        this.magnification = magnification;
        this.bus = bus;
        this.dispatcher = dispatcher;
    }

    @Override
    public ExecutableAction resolve(AnnotationModel model, String id) {
        return () -> {
            // Boolean.FALSE.equals is false for a null flag, so an unset flag still lets the save
            // run; only an explicit false skips it.
            if (Boolean.FALSE.equals(actionsEnabled.get())) return;
            // Read once per save, so every annotation without a level gets the same index.
            int level = magnification.get().level().index();
            List<Annotation> annotations = new ArrayList<>();
            for (AnnotationModel m : models) {
                Annotation a = m.getAnnotation();
                // A negative relative magnification index marks an annotation without a level. It
                // is rebuilt with the current index, keeping its id, shape, frames and read-only
                // flag. Models holding no annotation are left out.
                if (a != null) annotations.add(a.getRelMagIdx() >= 0 ? a
                        : new Annotation(a.getId(), a.getShape(), a.getFirstFrame(), a.getLastFrame(), level, a.isReadonly()));
            }
            MediaSource source = models.getSource();
            // Cleared before dispatch, so a second execution arriving while the task runs returns
            // at the guard above.
            actionsEnabled.set(false);
            Execution<Object> save = new Execution<>(new Task<Object>() {
                @Override
                protected void perform() throws Exception {
                    try {
                        api.save(source, annotations);
                        bus.publish("annotations", Messages.format("view.annotation.save.success"));
                    } finally {
                        // Runs whether the API call or the publish throws, so a failed save does
                        // not leave the actions disabled.
                        actionsEnabled.set(true);
                    }
                }
            });
            save.addFailureHandler(new FailureNotice("annotations", Messages.format("view.annotation.save.failure"), bus));
            dispatcher.dispatch(save);
        };
    }
}
