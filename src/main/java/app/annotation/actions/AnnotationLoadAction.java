/*
 * Each run of the action clears the actions-enabled flag, then hands a LoadTask wrapped in an
 * Execution to the dispatcher. The task loads the annotations for the models' source from the api,
 * wraps each one in an OrderedAnnotationModel, replaces the models' annotations and publishes a
 * success message on "annotations". A failure goes to a FailureNotice on the same topic.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.Execution;
import com.aurora.mscope.common.execution.Task;
import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.commonviewer.common.event.EventBus;
import com.aurora.mscope.media.comm.client.service.annotation.AnnotationApi;
import com.aurora.mscope.viewer.component.annotations.AnnotationAction;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModels;
import com.aurora.mscope.viewer.component.annotations.model.OrderedAnnotationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the annotations of the models' source from the server into the models. The actions-enabled
 * flag is false while the server call runs; the result is published on the topic "annotations".
 */
class AnnotationLoadAction extends ActionBase<AnnotationAction> {
    AnnotationLoadAction(ActionIdentifier<AnnotationAction> key, AnnotationModels models, AnnotationApi api,
            ValueHolder<Boolean> actionsEnabled, ObservableValue<Magnification> magnification, EventBus eventBus,
            Dispatcher dispatcher, Condition... conditions) {
        // The resolver ignores the id, and every run builds a fresh Execution and task.
        super(key, id -> () -> {
            // Set false before dispatching; only LoadTask's finally sets it back, after the load
            // succeeds or fails.
            actionsEnabled.set(false);
            Execution<Object> load = new Execution<>(new LoadTask(models, api, actionsEnabled, eventBus));
            load.addFailureHandler(new FailureNotice("annotations",
                    Messages.format("view.annotation.load.failure"), eventBus));
            dispatcher.dispatch(load);
        }, conditions);
    }

    private static final class LoadTask extends Task<Object> {
        private final AnnotationModels models;
        private final AnnotationApi api;
        private final ValueHolder<Boolean> actionsEnabled;
        private final EventBus eventBus;

        LoadTask(AnnotationModels models, AnnotationApi api, ValueHolder<Boolean> actionsEnabled, EventBus eventBus) {
            this.models = models;
            this.api = api;
            this.actionsEnabled = actionsEnabled;
            this.eventBus = eventBus;
        }

        @Override
        protected void perform() throws Exception {
            try {
                List<AnnotationModel> loaded = new ArrayList<>();
                for (Annotation annotation : api.load(models.getSource())) {
                    loaded.add(new OrderedAnnotationModel(annotation));
                }
                // The models are replaced only after the whole list is built, so a failure midway
                // leaves the old annotations in place.
                models.setAnnotations(loaded);
                eventBus.publish("annotations", Messages.format("view.annotation.load.success"));
            } finally {
                // In finally, so a failed load also re-enables the actions while the exception
                // still leaves perform.
                actionsEnabled.set(true);
            }
        }
    }
}
