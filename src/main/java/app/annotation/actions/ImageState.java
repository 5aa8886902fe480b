package app.annotation.actions;

import com.aurora.mscope.common.media.Bounds;
import com.aurora.mscope.common.media.Position;

/**
 * An image a processor produced: its slide, where it lies and its origin.
 */
public interface ImageState {
    /**
     * No composed image: no slide, empty bounds, origin 0,0.
     */
    ImageState EMPTY = new ImageState() {
        @Override
        public Slide getSlide() {
            return SlideConstants.NONE;
        }

        @Override
        public Bounds getBounds() {
            return new Bounds(0, 0, 0, 0);
        }

        @Override
        public Position getOrigin() {
            return new Position(0, 0);
        }
    };

    Slide getSlide();

    Bounds getBounds();

    Position getOrigin();
}
