package app.annotation.actions;

import com.aurora.mscope.common.media.MScopeException;

/**
 * Renders every request into one reused buffer while holding the layer lock.
 */
class LockingTileProducer extends AbstractTileLayer
{
    private volatile TileImageBuffer imageBuf = null;

    @Override
    public void request(RequestableImageSource.Transformer<TileRequest, TileImageInfo> tileProducer, TileRequest request) throws MScopeException
    {
        TileImageInfo image;

    	int w = request.getOuterArea().getWidth();
    	int h = request.getOuterArea().getHeight();

        getLock().lock();

        try
        {
            // The buffer is reallocated when it is missing or when the outer area size changes.
            // After refresh or destroy the next request allocates a new one.
            if (this.imageBuf == null || this.imageBuf.getWidth() != w || this.imageBuf.getHeight() != h)
        	{
            	this.imageBuf = new TileImageBuffer(w, h);
        	}

            // The stage always gets EMPTY as the previous value.
            image = tileProducer.transform(imageBuf.getImage(), request, TileImageInfo.EMPTY);

            imageBuf.setImage(image);
        }
        finally
        {
            getLock().unlock();
        }

        // Published after the lock is released.
        publish(image);
   }

    @Override
    protected TileImageBuffer getTileBuffer()
    {
        // Returns null before the first request and after refresh or destroy.
        return this.imageBuf;
    }

    @Override
    public void refresh()
    {
        // Under the lock, so a request in progress keeps the buffer it allocated.
        getLock().lock();
        try
        {
            this.imageBuf = null;
        }
        finally
        {
            getLock().unlock();
        }
    }

    @Override
    public void destroy()
    {
        try
        {
            refresh();
        }
        finally
        {
            super.destroy();
        }
    }

    @Override
    protected ImageBuffer getImageBuffer()
    {
        return getTileBuffer();
    }
}
