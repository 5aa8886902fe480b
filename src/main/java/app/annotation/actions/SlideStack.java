package app.annotation.actions;

import com.aurora.mscope.common.media.MediaType;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A stack of slide layers with a current layer; its root and zoom entries show that layer.
 */
class SlideStack {
    private final AtomicReference<StackLayer> layer;

    SlideStack(StackLayer initial) {
        this.layer = new AtomicReference<StackLayer>(initial);
    }

    void setLayer(StackLayer current) {
        layer.set(current);
    }

    static AtomicReference<StackLayer> getLayer(SlideStack stack) {
        return stack.layer;
    }

    StackEntry root() {
        return new SlideStack$1(this);
    }

    /**
     * @return an entry for the fixed zoom factor, creating media of the given type
     */
    ZoomEntry zoom(double ratio, MediaType type) {
        return new SlideStack$2(this, ratio, type);
    }
}
