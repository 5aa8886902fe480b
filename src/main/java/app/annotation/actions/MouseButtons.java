package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.basic.imagedisplay.ImageDisplayMouseListener.Button;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse buttons of events.
 */
final class MouseButtons {
    private MouseButtons() {
    }

    /**
     * @return the button the event holds, by its modifiers (so drags report it too), or NONE
     */
    static Button fromEvent(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            return Button.LEFT;
        } else if (SwingUtilities.isMiddleMouseButton(e)) {
            return Button.MIDDLE;
        } else if (SwingUtilities.isRightMouseButton(e)) {
            return Button.RIGHT;
        }
        return Button.NONE;
    }
}
