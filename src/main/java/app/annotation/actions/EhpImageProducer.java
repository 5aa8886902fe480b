/*
 * Produces tile images for one media source by wiring an EHP client, a shared tile cache, a
 * sequencer, a painter and a coverage-tracking renderer, all built from the producer context.
 * render turns each viewport into a tile request, records it as current, passes it to the renderer
 * and the cache, and then submits it to the client. The renderer reports coverage changes back
 * through onUpdate, which queues a PaintTask on the context's executor. PaintTask skips the work
 * when the sequencer's last image already covers the request, and otherwise has the painter handle
 * it. The THROTTLED flag selects both the sequencer type and the renderer type, so the two always
 * come in matching pairs.
 */
package app.annotation.actions;

import com.aurora.mscope.common.cache.Cache;
import com.aurora.mscope.common.execution.FailureHandler;
import com.aurora.mscope.common.media.MScopeException;
import com.aurora.mscope.common.util.ObjectUtils;
import com.aurora.mscope.emapiclient.ehp.client.EhpClient;
import com.aurora.mscope.emapiclient.provider.AbstractImageProducer;
import com.aurora.mscope.emapiclient.provider.ImageProducerContext;
import com.aurora.mscope.emapiclient.provider.ImageProducerFactory;
import com.aurora.mscope.emapiclient.provider.ImageProductionEvent;
import com.aurora.mscope.imaging.util.ViewContext;

import java.net.URL;

public class EhpImageProducer extends AbstractImageProducer implements TileUpdateCallback
{
    /**
     * Shared factory for this producer; it accepts only sources of type "jdgs".
     */
    public static final ImageProducerFactory FACTORY = new EhpProducerFactory();

    private final MediaSource source;
    private final ImageProducerContext context;
    private final TileSetCache tileCache;

    private TileRequestListener renderer;
    private TileRequest currentRequest;

    private final Executor executor;
    private final EhpClient client;

    private final RefreshableTileSource sequencer;
    private final TileRequestHandler painter;

    /**
     * Order matters here: the tile cache is acquired before the client, painter and renderer that
     * use it, and the sequencer exists before the painter that takes it.
     */
    public EhpImageProducer(URL base, MediaSource source, ImageProducerContext context)
    {
        this.source = source;
        this.context = context;
        this.executor = context.getExecutor();
        this.tileCache = context.acquireTileCache(source);
        this.client = createClient(base, this.tileCache, getFailureHandler(),
            context.getMaxQuality(), context.getScheduler(),
            context.getNormalizationDispatcher(), context.isEnabled(ImageProducerContext.Flag.DISABLE_CACHE));
        this.sequencer = createSequencer(context);
        this.painter = createPainter(new CacheTileLoader(this.tileCache), this.sequencer);
        this.renderer = createRenderer(this.context, this.tileCache, this);
    }

    /**
     * The nested try/finally releases the tile cache even if client shutdown or sequencer destroy
     * throws, and the outer finally always runs super.destroy.
     */
    @Override
    public void destroy()
    {
        try
        {
            try
            {
                this.client.shutdown();
                this.sequencer.destroy();
            }
            finally
            {
                this.context.releaseTileCache(this.tileCache);
            }

            TileRequestListener renderer = this.renderer;
            // Clearing the field before destroying the renderer makes getRenderer fall back to
            // NullRenderer and makes applyRequest skip it.
            this.renderer = null;

            if (renderer != null)
            {
                renderer.destroy();
            }

            currentRequest = null;
            executor.shutdown();
        }
        finally
        {
            super.destroy();
        }
    }

    public MediaSource getSource()
    {
        return this.source;
    }

    public void render(RenderContext rc, ViewContext vc)
    {

        // A viewport with a width or height of 1 or less, for example 1x300, takes the empty
        // branch instead.
        if (rc.getViewport().getWidth() > 1 && rc.getViewport().getHeight() > 1)
        {
            boolean progressive = this.context.isEnabled(ImageProducerContext.Flag.PROGRESSIVE);
            TileRequest request = this.client.createRequest(rc, vc, progressive);

            // The request is recorded and passed to the renderer and the cache before the client
            // is given it.
            applyRequest(request);

            this.client.submit(request);
        }
        else
        {
            applyRequest(TileRequest.EMPTY);

            // onUpdate ignores TileRequest.EMPTY, so after this refresh nothing is painted until a
            // real viewport arrives.
            this.sequencer.refresh();
        }
    }

    /**
     * The renderer is read into a local once, so a concurrent destroy that nulls the field cannot
     * take effect between the check and the call.
     */
    private void applyRequest(TileRequest request)
    {
        this.currentRequest = request;

        TileRequestListener renderer = this.renderer;
        if (renderer != null)
        {
            renderer.setTileRequest(request);
        }
    	// The cache learns the inner tile set of every request, including the empty one.
    	this.tileCache.onTileSetChanged(request.getInnerTileSet());
    }

    public Sequencer<SequencedImage> getSequencer()
    {
        return this.sequencer;
    }

    /**
     * Painting runs on the executor, not on the calling thread; calls are ignored before the first
     * render and while the current request is EMPTY.
     */
    @Override
    public void onUpdate(boolean force)
    {
        TileRequest request = this.currentRequest;
    	TileRequestHandler painter = this.painter;
        if (painter != null && request != null && request != TileRequest.EMPTY)
        {
            this.executor.execute(new PaintTask(this, request, painter, force));
        }
    }

    public Renderer<RenderLayer> getRenderer()
    {
        TileRequestListener renderer = this.renderer;
        return renderer != null ? renderer : NullRenderer.INSTANCE;
    }

    @Override
    public void suspend()
    {
    }

    @Override
    public void resume()
    {
    }

    protected RefreshableTileSource createSequencer(ImageProducerContext context)
    {
        return newSequencer(context);
    }

    /**
     * THROTTLED yields a LockingTileProducer, which paints into one buffer under a lock; otherwise
     * a TileLayer is used.
     */
    public static RefreshableTileSource newSequencer(ImageProducerContext context)
    {
        if (context.isEnabled(ImageProducerContext.Flag.THROTTLED))
        {
            return new LockingTileProducer();
        }

        return new TileLayer();
    }

    /**
     * True when level and image selection match and the tile covers the request's inner area,
     * either through a loaded inner area or, if only decoded, through its outer area; for example,
     * a decoded tile at the same level whose outer area contains the request's inner area counts
     * as the same.
     */
    private static boolean isSameRequest(TileRequest request, TileImageInfo tile)
    {
        if (request != null && tile != null && request.getLevel() == tile.getLevel() && ObjectUtils.equal(request.getImageSelection(), tile.getImageSelection()))
        {
            if (tile.isLoadedInner() && tile.getInnerArea().contains(request.getInnerArea()))
            {
                return true;
            }

            if (tile.isDecodedInner() && tile.getOuterArea().contains(request.getInnerArea()))
            {
                return true;
            }
        }

        return false;
    }

    protected TileRequestHandler createPainter(TileLoader loader, ImageTileSource sequencer)
    {
        return new TileRequestHandler(loader, sequencer);
    }

    protected EhpClient createClient(URL base, Cache<TileKey, TileData> tileCache, FailureHandler failureHandler, ValueProvider<Long> maxQuality, TaskScheduler scheduler, TaskScheduler normalizationDispatcher, boolean disableCache)
    {
        return new EhpClient(base, tileCache, failureHandler, maxQuality, scheduler, normalizationDispatcher, disableCache);
    }

    /**
     * ThrottledProducer calls back only when coverage is complete, while DirectProducer calls back
     * on every change.
     */
    protected TileRequestListener createRenderer(ImageProducerContext context,  Cache<TileKey, TileData> tileCache, TileUpdateCallback handler)
    {
        if (context.isEnabled(ImageProducerContext.Flag.THROTTLED))
        {
            return new ThrottledProducer(tileCache, handler);
        }

        return new DirectProducer(tileCache, handler);
    }

    /**
     * Paints the request unless the sequencer already shows it.
     */
    private static class PaintTask implements Runnable
    {
        final EhpImageProducer owner;
        final TileRequest request;
        final TileRequestHandler painter;
        final boolean force;

        PaintTask(EhpImageProducer owner, TileRequest request, TileRequestHandler painter, boolean force)
        {
            this.owner = owner;
            this.request = request;
            this.painter = painter;
            this.force = force;
        }

        @Override
        public void run()
        {
            try
            {
                // If there is no last image, isSameRequest returns false and the request is
                // painted.
                TileImageInfo currentTile = (TileImageInfo)this.owner.sequencer.getLastImage();

                if (!EhpImageProducer.isSameRequest(request, currentTile))
                {
                    painter.handleRequest(this.request, this.force);
                }
            }
            catch (MScopeException e)
            {
                // Painting failures become a PAINTING_ERROR event carrying the exception message,
                // instead of escaping into the executor.
                this.owner.fireEvent(new ImageProductionEvent(ImageProductionEvent.EventType.PAINTING_ERROR, e.getMessage()));
            }
        }
    }
}
