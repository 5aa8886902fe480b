/*
 * Event handler that runs handle on the Swing event dispatch thread for events whose property
 * matcher passes filter. The filter check runs on the calling thread, and events from other
 * threads are queued with invokeLater.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.model.event.ModelEvent;
import com.aurora.mscope.commonviewer.common.view.SwingThreads;

import javax.swing.SwingUtilities;

public abstract class UiThreadHandler<P extends Enum<P>> implements EventHandler<P> {
    @Override
    public final void dispatch(final ModelEvent<P> event, final PropertyMatcher<P> matcher) {
        if (filter(matcher)) {
            if (SwingThreads.isEventDispatchThread()) {
                handle(event, matcher);
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        handle(event, matcher);
                    }
                });
            }
        }
    }

    /**
     * Accepts every matcher by default; a subclass overrides this to limit which events are
     * handled.
     */
    protected boolean filter(PropertyMatcher<P> matcher) {
        return true;
    }

    protected abstract void handle(ModelEvent<P> event, PropertyMatcher<P> matcher);
}
