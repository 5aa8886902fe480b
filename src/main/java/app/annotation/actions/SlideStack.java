/*
 * Holds one current layer that the entries made by root and zoom read on each call, so a later
 * setLayer changes what entries already handed out report. The root entry sits at depth 0 with key
 * "0" and no neighbours, and is ordered against other items by depth. A zoom entry reports one
 * factor as both value and ratio, creates media of its type, and is ordered against other zoom
 * nodes by ratio.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.Media;
import com.aurora.mscope.common.media.MediaOptions;
import com.aurora.mscope.common.media.MediaType;
import com.aurora.mscope.imaging.slides.SlideUtils;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A stack of slide layers with a current layer; its root and zoom entries show that layer.
 */
class SlideStack {
    /**
     * An AtomicReference, so a layer set on one thread is seen by entries read on another.
     */
    private final AtomicReference<StackLayer> layer;

    SlideStack(StackLayer initial) {
        this.layer = new AtomicReference<StackLayer>(initial);
    }

    void setLayer(StackLayer current) {
        layer.set(current);
    }

    /**
     * Static accessor through which the nested entries read the shared reference.
     */
    static AtomicReference<StackLayer> getLayer(SlideStack stack) {
        return stack.layer;
    }

    StackEntry root() {
        return new RootEntry(this);
    }

    /**
     * @return an entry for the fixed zoom factor, creating media of the given type
     */
    ZoomEntry zoom(double ratio, MediaType type) {
        return new FixedZoomEntry(this, ratio, type);
    }

    private static final class RootEntry implements StackEntry {
        final SlideStack stack;

        RootEntry(SlideStack stack) {
            this.stack = stack;
        }

        public int depth() {
            return 0;
        }

        public String key() {
            return "0";
        }

        public boolean isRoot() {
            return true;
        }

        public StackItem previous() {
            return null;
        }

        public boolean isVisible() {
            return true;
        }

        public StackItem next() {
            return null;
        }

        public int compareDepth(StackItem other) {
            // Depth difference, so a deeper other item gives a negative result; against an item of
            // depth 2 the root gives 0 - 2 = -2.
            return depth() - other.depth();
        }

        public StackLayer layer() {
            // Read at call time, not when the entry was made, so the entry follows each setLayer.
            return SlideStack.getLayer(stack).get();
        }

        public Iterable<StackLayer> layers() {
            // A one-element list holding the layer current at this call.
            return Arrays.asList(new StackLayer[] { layer() });
        }

        public int compareTo(Object other) {
            // Casts, so comparing with an object that is not a StackItem throws
            // ClassCastException.
            return compareDepth((StackItem) other);
        }
    }

    private static final class FixedZoomEntry implements ZoomEntry {
        final double zoom;
        final MediaType type;
        final SlideStack stack;

        FixedZoomEntry(SlideStack stack, double zoom, MediaType type) {
            this.stack = stack;
            this.zoom = zoom;
            this.type = type;
        }

        public double value() {
            return zoom;
        }

        public double ratio() {
            return zoom;
        }

        public MediaType media() {
            return type;
        }

        public String label() {
            // Percent text from double arithmetic: a zoom of 0.5 gives "50.0%", and 2 gives
            // "200.0%".
            return String.valueOf(zoom * 100.0D) + "%";
        }

        public Media createMedia() {
            // Builds a new Media with default options on each call.
            return new Media(new MediaOptions(), type);
        }

        public boolean isFixed() {
            return false;
        }

        public double inverse() {
            // Reciprocal of the ratio: 0.25 gives 4.0, and a ratio of 0 gives Infinity by double
            // division.
            return 1.0D / ratio();
        }

        public boolean isEnabled() {
            return true;
        }

        public ZoomNode previous() {
            return null;
        }

        public boolean isVisible() {
            return true;
        }

        public ZoomNode next() {
            return null;
        }

        public Iterable<StackLayer> layers() {
            return Arrays.asList(new StackLayer[] { layer() });
        }

        public int compareRatio(ZoomNode other) {
            return SlideUtils.compare(ratio(), other.ratio());
        }

        public StackLayer layer() {
            return SlideStack.getLayer(stack).get();
        }

        public int compareTo(Object other) {
            // Casts, so comparing with an object that is not a ZoomNode throws ClassCastException.
            return compareRatio((ZoomNode) other);
        }
    }
}
