package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.common.media.MScopeException;
import com.aurora.mscope.common.media.MediaSize;

import java.awt.image.BufferedImage;
import java.util.concurrent.locks.Lock;

/**
 * One reused buffer that requests are rendered into under a lock; the listener hears each new
 * image, in the order they were made.
 */
public class ImageBufferHandle<R, T, B extends ImageBuffer<T>> implements Destroyable {
    private final ImageFactory<B> factory;
    private final Lock lock;
    private final ImageListener<T> listener;
    private final T initial;
    private volatile B buffer;
    private T last;
    private boolean destroyed;

    public ImageBufferHandle(ImageFactory<B> factory, Lock lock, ImageListener<T> listener, T initial) {
        this.factory = factory;
        this.lock = lock;
        this.listener = listener;
        this.initial = initial;
        this.last = initial;
    }

    /**
     * Renders the request into the buffer, made anew when missing or of another size. Nothing
     * happens after destroy or when the factory gives no buffer.
     *
     * @throws MScopeException when the transformer fails; nothing is then told
     */
    public void request(RequestableImageSource.Transformer<R, T> transformer, R request, MediaSize size)
            throws MScopeException {
        lock.lock();
        try {
            B b = buffer;
            if (b == null || b.getWidth() != size.getWidth() || b.getHeight() != size.getHeight()) {
                b = destroyed ? null : factory.createBuffer(size.getWidth(), size.getHeight());
                buffer = b;
            }
            if (b == null) {
                return;
            }
            T next = transformer.transform(b.getImage(), request, last);
            b.setImage(next);
            last = next;
            // Told under the lock, so a slower request cannot publish its older image last.
            listener.onImageChanged(next);
        } finally {
            lock.unlock();
        }
    }

    /**
     * @return the buffer, or null before the first request and after refresh or destroy
     */
    public B getBuffer() {
        return buffer;
    }

    /**
     * Drops the buffer and the last image.
     */
    public void refresh() {
        lock.lock();
        try {
            buffer = null;
            last = initial;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void destroy() {
        lock.lock();
        try {
            destroyed = true;
            buffer = null;
            last = initial;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Makes buffers.
     */
    public interface ImageFactory<B> {
        B createBuffer(BufferedImage image);

        B createBuffer(int width, int height);
    }

    /**
     * Hears each new image.
     */
    public interface ImageListener<T> {
        void onImageChanged(T image);
    }
}
