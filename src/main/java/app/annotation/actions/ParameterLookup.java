package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.actionng.ValueSource;
import com.aurora.mscope.viewer.component.mediastack.MediaStackAction;

/**
 * Gives the viewer's value source for a media-stack parameter, the same instance on each call.
 */
public interface ParameterLookup {
    ValueSource<?> lookup(MediaStackAction action);
}
