/*
 * Listener that is also handed the model together with a typed model event through handle.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.model.event.ModelEvent;

public interface EventParamHandler<O, T> extends ModelObserver.Listener<O>
{
    public void handle(O model, ModelEvent<T> event);
}
