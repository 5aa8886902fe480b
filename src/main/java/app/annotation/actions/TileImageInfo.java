/*
 * Immutable snapshot of a filled tile request: it copies the request's inner and outer areas and
 * records whether the tile data was loaded and fully decoded. Geometry answers use the outer area,
 * while sizes come from the request's descriptor.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.MediaArea;
import com.aurora.mscope.common.media.MediaOrientation;
import com.aurora.mscope.common.media.MediaPoint;
import com.aurora.mscope.common.media.MediaRegion;
import com.aurora.mscope.common.media.MediaSize;
import com.aurora.mscope.common.media.RelativeLocation;
import com.aurora.mscope.imaging.util.ImageSelection;

public class TileImageInfo implements ImageInfo
{
	/**
	 * Both flags are true, so this placeholder counts as loaded and decoded.
	 */
	public static final TileImageInfo EMPTY = new TileImageInfo(TileRequest.EMPTY, true, true);

	private final TileRequest request;
	private final MediaArea innerArea;

	private final MediaArea outerArea;
	private final boolean loaded;
	private final boolean decoded;
	/**
	 * Built from the outer origin and the descriptor size on the first getLocation call, then
	 * cached.
	 */
	private transient RelativeLocation location;

	public TileImageInfo(TileRequest aRequest, boolean aLoaded, boolean aDecoded)
	{
		request = aRequest;
		innerArea = aRequest.getInnerArea();
		outerArea = aRequest.getOuterArea();
		loaded = aLoaded;
		decoded = aDecoded;
	}

	@Override
	public ImageDescriptor getDescriptor()
	{
		return request.getDescriptor();
	}

	public RelativeLocation getLocation()
	{
		if (location == null)
		{
			location = new RelativeLocation(outerArea.getOrigin(), getDescriptor().getSize());
		}
		return location;
	}

	public MediaPoint getTileSetLocation()
	{
		return outerArea.getOrigin();
	}

	@Override
	public MediaOrientation getOrientation()
	{
		return MediaOrientation.DEFAULT;
	}

	/**
	 * Returns the outer area's size.
	 */
	public MediaSize getPosition()
	{
		return outerArea.getSize();
	}

	@Override
	public MediaArea getArea()
	{
		return outerArea;
	}

	public MediaRegion getRequestInfo()
	{
		// Pairs the outer area with the descriptor's image size.
		return new MediaRegion(getArea(), getSize());
	}

	@Override
	public MediaSize getSize()
	{
		return getDescriptor().getSize();
	}

	@Override
	public boolean isLoaded()
	{
		return loaded;
	}

	public boolean isReady()
	{
		// Always true, whatever the loaded and decoded flags say.
		return true;
	}

	@Override
	public boolean covers(MediaArea aPosition)
	{
		return outerArea.contains(aPosition);
	}

	public PointMapper getOptions()
	{
		return PointMapper.IDENTITY;
	}

	MediaArea getInnerArea()
	{
		return innerArea;
	}

	MediaArea getOuterArea()
	{
		return outerArea;
	}

	boolean isDecodedInner()
	{
		return decoded;
	}

	boolean isLoadedInner()
	{
		return loaded;
	}

	public ImageSelection getImageSelection()
	{
		return request.getImageSelection();
	}
}
