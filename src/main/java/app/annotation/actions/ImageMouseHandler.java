/*
 * Turns Swing mouse events on a component into calls on a prioritized list of image display mouse
 * listeners, converting each point into an image display location against the current image state.
 * Press, click, release and wheel events, and mouse drags, stop at the first listener that returns
 * true, while move events reach every listener. The handler keeps the last mouse event and the
 * held button. When the observed image state changes, it replays that position through
 * ViewThread.invoke as a motion or drag with an IMAGE origin, so listeners can react to the image
 * moving under a still cursor. An exit stores a position of (-1, -1), which stops that replay.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.common.Registration;
import com.aurora.mscope.commonviewer.common.basic.imagedisplay.ImageDisplayMouseListener;
import com.aurora.mscope.commonviewer.common.basic.imagedisplay.ImageDisplayMouseListener.MotionOrigin;
import com.aurora.mscope.commonviewer.common.basic.imagedisplay.ImageDisplayMouseListener.WheelDirection;
import com.aurora.mscope.viewer.common.imaging.display.ImageDisplayLocation;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JComponent;

import com.aurora.mscope.commonviewer.common.view.ViewThread;

public class ImageMouseHandler implements Destroyable, MouseListener,
        MouseMotionListener, MouseWheelListener {

    private final ObservableValue<ImageState> imageSource;
    private final JComponent component;
    /**
     * Last known pointer event, set by moves, drags, entries and exits and cleared on destroy; the
     * replay reads it when it runs, not when the change fired.
     */
    private MouseEvent lastEvent;
    /**
     * Held button: set on press, reset to NONE on release and on every move, and read by drag
     * dispatch and by the replay to choose between drag and motion.
     */
    ImageDisplayMouseListener.Button button;
    private final PrioritizedList<ImageDisplayMouseListener> listeners;
    private ValueListener<ImageState> imageListener = new ValueListener<ImageState>() {

        @Override
        public void onChanged(ObservableValue<ImageState> source,
                       ImageState previous) {
            ViewThread.invoke(new Runnable() {
                @Override
                public void run() {
                    MouseEvent e = lastEvent;
                    // A null event means nothing was seen yet or the handler was destroyed, and
                    // negative coordinates mark the synthetic exit event; both mean no replay.
                    if(e == null || e.getX() < 0 || e.getY() < 0) {
                        return;
                    }

                    if(button == ImageDisplayMouseListener.Button.NONE) {
                        dispatchMotion(e, MotionOrigin.IMAGE);

                    } else {
                        dispatchDrag(e, MotionOrigin.IMAGE);
                    }
                }
            });
        }

    };

    public ImageMouseHandler(ObservableValue<ImageState> source,
            JComponent component,
            String...listenerOrder) {
        lastEvent = null;
        // Starts with no button held, so a replay before any press is dispatched as motion.
        button = ImageDisplayMouseListener.Button.NONE;
        imageSource = source;
        this.component = component;
        listeners = new PrioritizedList<ImageDisplayMouseListener>(listenerOrder);
        // Subscribed here; destroy is what removes this listener from the source.
        source.addListener(imageListener);
    }

    @Override
    public void destroy() {
        imageSource.removeListener(imageListener);
        imageListener = null;
        lastEvent = null;
        listeners.destroy();
    }

    public Registration addListener(final ImageDisplayMouseListener listener) {
        listeners.add(listener);
        return new Registration() {
            @Override
            public void remove() {
                listeners.remove(listener);
            }
        };
    }

    public void mousePressed(MouseEvent e) {
        // Stored in the field so later drags and image-change replays report this button.
        button = MouseButtons.fromEvent(e);
        com.aurora.mscope.commonviewer.common.basic.DisplayLocation location = toImageLocation(e);
        ScreenPosition locationOnScreen = new ScreenPosition(e);
        for(ImageDisplayMouseListener l : listeners) {
            // The first listener that returns true consumes the press, and later listeners never
            // see it.
            if(l.onPress(button, location, locationOnScreen, component)) {
                break;
            }
        }
    }

    public void mouseClicked(MouseEvent e) {
        // The local variable shadows the field, so a click does not change the held-button state.
        ImageDisplayMouseListener.Button button = MouseButtons.fromEvent(e);
        int count = e.getClickCount();
        com.aurora.mscope.commonviewer.common.basic.DisplayLocation location = toImageLocation(e);
        ScreenPosition locationOnScreen = new ScreenPosition(e);
        for(ImageDisplayMouseListener l : listeners) {
            if(l.onClick(button, count, location, locationOnScreen, component)) {
                break;
            }
        }
    }

    public void mouseReleased(MouseEvent e) {
        ImageDisplayMouseListener.Button button = MouseButtons.fromEvent(e);
        com.aurora.mscope.commonviewer.common.basic.DisplayLocation location = toImageLocation(e);
        ScreenPosition locationOnScreen = new ScreenPosition(e);
        for(ImageDisplayMouseListener l : listeners) {
            if(l.onRelease(button, location, locationOnScreen, component)) {
                break;
            }
        }
        // Reset after the release has been dispatched, so no held button survives into later
        // replays.
        this.button = ImageDisplayMouseListener.Button.NONE;
    }

    public void mouseDragged(MouseEvent e) {
        // Stored before dispatch so that an image change during the drag replays this point.
        lastEvent = e;
        dispatchDrag(e, MotionOrigin.MOUSE);
    }

    private void dispatchDrag(MouseEvent e, MotionOrigin origin) {
        com.aurora.mscope.commonviewer.common.basic.DisplayLocation location = toImageLocation(e);
        ScreenPosition locationOnScreen = new ScreenPosition(e);
        for(ImageDisplayMouseListener l : listeners) {
            if(l.onDrag(button, location, locationOnScreen, origin, component)) {
                break;
            }
        }
    }

    public void mouseMoved(MouseEvent e) {
        // Any move clears the held button, so replays after it are treated as motion.
        button = ImageDisplayMouseListener.Button.NONE;
        lastEvent = e;
        dispatchMotion(e, MotionOrigin.MOUSE);
    }

    private void dispatchMotion(MouseEvent e, MotionOrigin origin) {
        com.aurora.mscope.commonviewer.common.basic.DisplayLocation location = toImageLocation(e);
        ScreenPosition locationOnScreen = new ScreenPosition(e);
        for(ImageDisplayMouseListener l : listeners) {
            // Return values are ignored: every listener receives each move.
            l.onMove(location, locationOnScreen,origin, component);
        }
    }

    public void mouseEntered(MouseEvent e) {
        lastEvent = e;
    }

    public void mouseExited(MouseEvent e) {
        // A copy with position (-1, -1) and click count 0; toImageLocation maps it to NONE and the
        // replay check skips it.
        lastEvent = new MouseEvent((Component) e.getSource(), e.getID(), e
                .getWhen(), e.getModifiersEx(), -1, -1, 0, false, e
                .getButton());
        /* report the exit position, then a position outside the component */
        if(button == ImageDisplayMouseListener.Button.NONE) {
            dispatchMotion(e, MotionOrigin.MOUSE);
            dispatchMotion(lastEvent, MotionOrigin.MOUSE);
        } else {
            dispatchDrag(e, MotionOrigin.MOUSE);
            dispatchDrag(lastEvent, MotionOrigin.MOUSE);
        }
    }

    public void mouseWheelMoved(MouseWheelEvent mouseWheelEvent) {
        // A rotation below 1 counts as UP: -2 gives UP with amount 2, 3 gives DOWN with amount 3,
        // and 0 gives UP with amount 0.
        WheelDirection direction = mouseWheelEvent.getWheelRotation() < 1 ? WheelDirection.UP : WheelDirection.DOWN;
        int amount = Math.abs(mouseWheelEvent.getWheelRotation());
        com.aurora.mscope.commonviewer.common.basic.DisplayLocation location = toImageLocation(mouseWheelEvent);
        ScreenPosition locationOnScreen = new ScreenPosition(mouseWheelEvent);
        for(ImageDisplayMouseListener l : listeners) {
            if(l.onWheel(direction, amount, location, locationOnScreen, component)) {
                break;
            }
        }
    }

    protected com.aurora.mscope.commonviewer.common.basic.DisplayLocation toImageLocation(MouseEvent e) {
        // The bounds include width and height, so a point one pixel past the last column or row
        // still maps to the image; anything else yields NONE.
        if(e.getX() >= 0 && e.getY() >= 0
                && e.getX() <= component.getWidth()
                && e.getY() <= component.getHeight()) {
            return new ImageDisplayLocation(e.getPoint(), imageSource.get());
        } else {
            return com.aurora.mscope.commonviewer.common.basic.DisplayLocation.NONE;
        }
    }
}
