/*
 * Delivers each event to handle on the Swing event dispatch thread. If the caller is already on
 * that thread, handle runs at once; otherwise it is queued with invokeLater and may run after
 * onEvent returns.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.view.SwingThreads;

import javax.swing.SwingUtilities;

abstract public class UiThreadConsumer<O> implements EventConsumer<O> {
    @Override
    public final void onEvent(final O value) {
        if (SwingThreads.isEventDispatchThread()) {
            handle(value);
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    handle(value);
                }
            });
        }
    }

    abstract protected void handle(O value);
}
