/*
 * Resolves to an action that runs the server load as a background execution through the
 * dispatcher. The task collects the annotation ids the current models hold. It appends a new
 * ordered model for each loaded annotation whose id is not yet present. It then sets the combined
 * list as the models' annotations.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.Execution;
import com.aurora.mscope.common.execution.Task;
import com.aurora.mscope.common.media.annotation.Annotation;
import com.aurora.mscope.common.util.Lists;
import com.aurora.mscope.commonviewer.common.event.EventBus;
import com.aurora.mscope.media.comm.client.service.annotation.AnnotationApi;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModels;
import com.aurora.mscope.viewer.component.annotations.model.OrderedAnnotationModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adds the server's annotations of the models' source that the models lack, after the ones they
 * have. The actions-enabled flag is false while the server call runs, and an import is skipped while
 * it is false; the result is published on the topic "annotations".
 */
class ImportAction implements KeyedActionResolver<AnnotationModel> {
    private final AnnotationModels models;
    private final AnnotationApi api;
    private final ValueHolder<Boolean> actionsEnabled;
    private final EventBus bus;
    private final Dispatcher dispatcher;

    ImportAction(AnnotationModels models, AnnotationApi api, ValueHolder<Boolean> actionsEnabled, EventBus bus,
            Dispatcher dispatcher) {
        this.models = models;
        this.api = api;
        this.actionsEnabled = actionsEnabled;
        this.bus = bus;
        this.dispatcher = dispatcher;
    }

    @Override
    public ExecutableAction resolve(AnnotationModel model, String id) {
        return () -> {
            // A null flag is not FALSE, so in that case the import still proceeds.
            if (Boolean.FALSE.equals(actionsEnabled.get())) {
                return;
            }
            // Cleared before dispatch, so a second trigger while the task is queued or running
            // returns early.
            actionsEnabled.set(false);
            Execution<Object> run = new Execution<>(new Task<Object>() {
                @Override
                protected void perform() throws Exception {
                    try {
                        List<AnnotationModel> all = Lists.toList(models);
                        Set<Integer> known = new HashSet<>();
                        for (AnnotationModel m : all) {
                            if (m.getAnnotation() != null) {
                                known.add(m.getAnnotation().getId());
                            }
                        }
                        for (Annotation a : api.load(models.getSource())) {
                            // Set.add returns false for an id already seen, which also drops
                            // repeated ids within the server's own answer.
                            if (known.add(a.getId())) {
                                all.add(new OrderedAnnotationModel(a));
                            }
                        }
                        models.setAnnotations(all);
                        bus.publish("annotations", Messages.format("view.annotation.import.success"));
                    } finally {
                        // Restored in finally, so a failed load or a failed setAnnotations call
                        // does not leave imports disabled.
                        actionsEnabled.set(true);
                    }
                }
            });
            // On failure the handler logs the failure text and publishes it on the same topic as
            // the success message.
            run.addFailureHandler(new FailureNotice("annotations", Messages.format("view.annotation.import.failure"), bus));
            dispatcher.dispatch(run);
        };
    }
}
