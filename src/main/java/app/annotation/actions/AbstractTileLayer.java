/*
 * Adapts the generic image source to tile layers: tile image info is published unchanged as image
 * info, and the image buffer comes from the subclass's tile buffer. Subclasses share one reentrant
 * lock through getLock.
 */
package app.annotation.actions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Base implementation of {@link RefreshableTileSource} built on
 * {@link AbstractImageSource}.
 */
abstract class AbstractTileLayer extends AbstractImageSource<ImageInfo, TileImageInfo>
        implements RefreshableTileSource
{
	private final Lock lock;

	protected AbstractTileLayer()
	{
		super(TileImageInfo.EMPTY);
		// The lock is created in this constructor, so it is already set when subclass field
		// initializers, such as TileLayer's holder, call getLock.
		this.lock = new ReentrantLock();
	}

	protected Lock getLock()
	{
		return lock;
	}

	@Override
	protected ImageInfo convert(TileImageInfo info)
	{
		return info;
	}

	@Override
	protected ImageBuffer getImageBuffer()
	{
		return getTileBuffer();
	}

	protected abstract TileImageBuffer getTileBuffer();
}
