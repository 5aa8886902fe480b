/*
 * Tile layer that keeps its pixels in an ImageBufferHandle, with this layer acting as the handle's
 * buffer factory and change listener. Requests are forwarded to the handle, sized by the request's
 * outer area, and each image change the handle reports is published as the layer's state. After
 * destroy the handle is gone, so requests and refreshes are ignored and no buffer is returned.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.common.media.MScopeException;

import java.awt.image.BufferedImage;

/**
 * Default implementation backed by an {@link ImageBufferHandle}.
 *
 */
public class TileLayer extends AbstractTileLayer
        implements ImageBufferHandle.ImageFactory<TileImageBuffer>, ImageBufferHandle.ImageListener<TileImageInfo>
{
	/**
	 * The handle is built with the lock from the superclass constructor, so the handle and the
	 * layer share one lock.
	 */
	private ImageBufferHandle<TileRequest, TileImageInfo, TileImageBuffer> holder = new ImageBufferHandle<TileRequest, TileImageInfo, TileImageBuffer>(this, getLock(), this, TileImageInfo.EMPTY);

	@Override
	public TileImageBuffer createBuffer(BufferedImage image)
	{
		return new TileImageBuffer(image);
	}

	@Override
	public TileImageBuffer createBuffer(int width, int height)
	{
		// A zero or negative dimension yields no buffer rather than an exception.
		if (width <= 0 || height <= 0)
		{
			return null;
		}
		return new TileImageBuffer(width, height);
	}

	@Override
	public void request(RequestableImageSource.Transformer<TileRequest, TileImageInfo> aTransformer, TileRequest aRequest) throws MScopeException
	{
		ImageBufferHandle<TileRequest, TileImageInfo, TileImageBuffer> pixels = holder;
		if (pixels != null)
		{
			pixels.request(aTransformer, aRequest, aRequest.getOuterArea()
					.getSize());
		}
	}

	@Override
	protected TileImageBuffer getTileBuffer()
	{
		ImageBufferHandle<TileRequest, TileImageInfo, TileImageBuffer> pixels = holder;
		if (pixels != null)
		{
			return pixels.getBuffer();
		}
		return null;
	}

	@Override
	public void refresh()
	{
		ImageBufferHandle<TileRequest, TileImageInfo, TileImageBuffer> pixels = holder;
		if (pixels != null)
		{
			pixels.refresh();
		}
	}

	@Override
	public void publish(ImageInfo aMediaImage)
	{
		super.publish(aMediaImage);
	}

	@Override
	public void onImageChanged(TileImageInfo aMediaImage)
	{
		publish(aMediaImage);
	}

	@Override
	public void destroy()
	{
		// The finally block lets the superclass destroy run even if the handle's destroy throws.
		try
		{
			Destroyable bufferHandle = holder;
			if (bufferHandle != null)
			{
				bufferHandle.destroy();
			}

			holder = null;
		}
		finally
		{
			super.destroy();
		}
	}
}
