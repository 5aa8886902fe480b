package app.annotation.actions;

import com.aurora.mscope.common.media.Media;
import com.aurora.mscope.common.media.MediaType;

/**
 * A zoom step of a slide stack: its factor, label, media and neighbours.
 */
public interface ZoomEntry extends ZoomNode {
    double value();

    MediaType media();

    String label();

    Media createMedia();

    boolean isFixed();

    double inverse();

    boolean isEnabled();

    ZoomNode previous();

    ZoomNode next();

    boolean isVisible();

    StackLayer layer();

    Iterable<StackLayer> layers();
}
