/*
 * Value listener that passes each holder and new value to handle on the Swing event dispatch
 * thread. It calls handle at once if already on that thread and otherwise goes through
 * invokeLater, so handle can run after dispatch returns.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.view.SwingThreads;

import javax.swing.SwingUtilities;

abstract public class UiThreadListener<T> implements ViewListener<T> {
    @Override
    public final void dispatch(final ValueHolder<T> holder, final T value) {
        if (SwingThreads.isEventDispatchThread()) {
            handle(holder, value);
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    handle(holder, value);
                }
            });
        }
    }

    abstract protected void handle(ValueHolder<T> holder, T value);
}
