package com.aurora.mscope.commonviewer.common.basic.imagedisplay;

import app.annotation.actions.ScreenPosition;
import com.aurora.mscope.commonviewer.common.basic.DisplayLocation;

import javax.swing.JComponent;

/**
 * Receives mouse input on an image display. A true return from press, click, release, drag or
 * wheel consumes the event, so listeners after this one do not receive it; moves reach every
 * listener.
 */
public interface ImageDisplayMouseListener {
    boolean onPress(Button button, DisplayLocation location, ScreenPosition screen, JComponent component);

    boolean onClick(Button button, int count, DisplayLocation location, ScreenPosition screen, JComponent component);

    boolean onRelease(Button button, DisplayLocation location, ScreenPosition screen, JComponent component);

    boolean onDrag(Button button, DisplayLocation location, ScreenPosition screen, MotionOrigin origin,
            JComponent component);

    void onMove(DisplayLocation location, ScreenPosition screen, MotionOrigin origin, JComponent component);

    boolean onWheel(WheelDirection direction, int amount, DisplayLocation location, ScreenPosition screen,
            JComponent component);

    /** The mouse button held; NONE when no button is held. */
    enum Button {
        NONE, LEFT, MIDDLE, RIGHT
    }

    /** What caused a motion: the mouse, or a replay after the image changed under the pointer. */
    enum MotionOrigin {
        MOUSE, IMAGE
    }

    /** Direction of a wheel turn. */
    enum WheelDirection {
        UP, DOWN
    }
}
