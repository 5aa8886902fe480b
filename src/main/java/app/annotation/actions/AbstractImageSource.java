package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

/**
 * An image source that keeps the last image published; it starts with the initial value's image
 * and returns to it when destroyed.
 */
public abstract class AbstractImageSource<I extends ImageInfo, T> implements ImageSource<I, T>, Destroyable {
    private final I initialImage;
    private volatile I lastImage;

    protected AbstractImageSource(T initial) {
        initialImage = convert(initial);
        lastImage = initialImage;
    }

    protected abstract I convert(T value);

    /**
     * @return the buffer holding the last image's pixels, or null
     */
    @SuppressWarnings("rawtypes")
    protected abstract ImageBuffer getImageBuffer();

    protected void publish(I image) {
        lastImage = image;
    }

    @Override
    public I getLastImage() {
        return lastImage;
    }

    @Override
    public void destroy() {
        lastImage = initialImage;
    }
}
