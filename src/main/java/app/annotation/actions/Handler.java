package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.model.event.ModelChangeEvent;

/**
 * Delivers one model change event to one item.
 */
public interface Handler<O> {
    void handle(O item, ModelChangeEvent event);
}
