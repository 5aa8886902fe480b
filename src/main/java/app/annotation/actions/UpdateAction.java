/*
 * Both the group hook and the single-item hook use one swap of the entry at the index with the
 * entry after it. They report whether that swap happened.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.event.EventBus;
import com.aurora.mscope.media.comm.client.service.annotation.AnnotationApi;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModel;
import com.aurora.mscope.viewer.component.annotations.model.AnnotationModels;

import java.util.Collections;
import java.util.List;

/**
 * Moves the annotation, or its group, one place down in the order. False when it is already there.
 */
class UpdateAction extends ListAnnotationMove {
    UpdateAction(AnnotationModels models, AnnotationApi api, Dispatcher dispatcher, EventBus bus) {
        super(models, api, dispatcher, bus);
    }

    @Override
    protected boolean canMoveGroup(List<List<AnnotationModel>> groups, int index) {
        return move(groups, index);
    }

    @Override
    protected boolean canMoveItem(List<AnnotationModel> annotations, int index) {
        return move(annotations, index);
    }

    private static <T> boolean move(List<T> list, int i) {
        // The last index (size - 1) or anything past it has nothing below it, so the list stays
        // unchanged. In a list of 3, index 2 returns false.
        if (i >= list.size() - 1) return false;
        Collections.swap(list, i, i + 1);
        return true;
    }
}
