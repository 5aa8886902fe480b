package app.annotation.actions;

import java.awt.event.MouseEvent;

/**
 * Where a mouse event happened on the screen.
 */
public final class ScreenPosition {
    private final int x;
    private final int y;

    public ScreenPosition(MouseEvent e) {
        this.x = e.getXOnScreen();
        this.y = e.getYOnScreen();
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
