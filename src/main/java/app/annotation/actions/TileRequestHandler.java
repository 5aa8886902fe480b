/*
 * Turns a tile request into pixels. It builds a tile processor for the request's descriptor, image
 * tile set and outer area over the given loader, then asks the source to fill its buffer with a
 * transformer that runs that processor. The resulting info marks the tile decoded at 100 percent
 * progress, and loaded when it is decoded or the request is forced.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.MScopeException;

import java.awt.image.BufferedImage;

public class TileRequestHandler
{
    private final TileLoader loader;
    private final ImageTileSource source;

    public TileRequestHandler(TileLoader aLoader,
            ImageTileSource aSource)
    {
        loader = aLoader;
        source = aSource;
    }

    public void handleRequest(final TileRequest aRequest,
            final boolean aForce) throws MScopeException
    {
        final TileImageProcessor processor = TileImageProcessors
                .create(aRequest.getDescriptor(), aRequest.getImageTileSet(),
                        aRequest.getOuterArea(), loader);

        source.request(new TileTransformer()
        {
            @Override
            public TileImageInfo transform(BufferedImage aData,
                    TileRequest aCurrentRequest,
                    TileImageInfo aPrevious) throws MScopeException
            {
                // Selection is applied only when the buffer's previous info differs in outer area
                // or selection; the descriptor and selection come from the captured request, not
                // from aCurrentRequest.
                if (!matchesRequest(aCurrentRequest, aPrevious))
                {
                    ImageUtils
                            .applySelection(aData, aRequest.getDescriptor(),
                                    aRequest.getImageSelection());
                }
                processor.process(aData);
                boolean decoded = processor.getProgress() >= 100;
                // A forced request at 40 percent progress reports loaded but not decoded.
                boolean loaded = aForce || decoded;
                return new TileImageInfo(aRequest, loaded,
                        decoded);
            }
        }, aRequest);
    }

    private static boolean matchesRequest(TileRequest aReq,
            TileImageInfo aCurrent)
    {
        return aReq.getOuterArea().equals(aCurrent.getArea()) && aReq
                .getImageSelection().equals(aCurrent.getImageSelection());
    }
}
