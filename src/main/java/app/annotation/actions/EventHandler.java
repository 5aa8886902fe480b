package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.model.event.ModelEvent;

/**
 * Receives a model event together with the properties it changed.
 */
public interface EventHandler<P extends Enum<P>> {
    void dispatch(ModelEvent<P> event, PropertyMatcher<P> matcher);
}
