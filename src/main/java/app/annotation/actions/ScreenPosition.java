package app.annotation.actions;

import java.awt.event.MouseEvent;

/**
 * Stands for where a mouse event happened on the screen; the mouse listeners get it but read
 * nothing from it, so no coordinates are kept.
 */
public final class ScreenPosition {
    public ScreenPosition(MouseEvent e) {
    }
}
