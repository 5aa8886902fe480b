/*
 * Reports whether the caller runs on the Swing event dispatch thread, by asking SwingUtilities.
 */
package com.aurora.mscope.commonviewer.common.view;

import javax.swing.SwingUtilities;

/**
 * Swing thread queries.
 */
public final class SwingThreads {
    private SwingThreads() {
    }

    public static boolean isEventDispatchThread() {
        return SwingUtilities.isEventDispatchThread();
    }
}
