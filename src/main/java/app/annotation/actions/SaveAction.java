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
 * that have none. The busy flag is set while the save runs, and a save is skipped while it is set.
 */
class SaveAction implements KeyedActionResolver<AnnotationModel> {
    private final AnnotationModels models;
    private final AnnotationApi api;
    private final ValueHolder<Boolean> busy;
    private final ObservableValue<Magnification> magnification;
    private final EventBus bus;
    private final Dispatcher dispatcher;

    SaveAction(AnnotationModels models, AnnotationApi api, ValueHolder<Boolean> busy,
            ObservableValue<Magnification> magnification, EventBus bus, Dispatcher dispatcher) {
        this.models = models;
        this.api = api;
        this.busy = busy;
        this.magnification = magnification;
        this.bus = bus;
        this.dispatcher = dispatcher;
    }

    @Override
    public Action2 resolve(AnnotationModel model, String id) {
        return () -> {
            if (Boolean.TRUE.equals(busy.get())) return;
            int level = magnification.get().level().index();
            List<Annotation> annotations = new ArrayList<>();
            for (AnnotationModel m : models) {
                Annotation a = m.getAnnotation();
                if (a != null) annotations.add(a.getRelMagIdx() >= 0 ? a
                        : new Annotation(a.getId(), a.getShape(), a.getFirstFrame(), a.getLastFrame(), level, a.isReadonly()));
            }
            MediaSource source = models.getSource();
            busy.set(true);
            Execution<Object> save = new Execution<>(new Task<Object>() {
                @Override
                protected void perform() throws Exception {
                    try {
                        api.save(source, annotations);
                        bus.publish("annotations", Messages.format("view.annotation.save.success"));
                    } finally {
                        busy.set(false);
                    }
                }
            });
            save.addFailureHandler(new FailureNotice("annotations", Messages.format("view.annotation.save.failure"), bus));
            dispatcher.dispatch(save);
        };
    }
}
