/*
 * Placeholder description whose isEmpty is true while ready, loading and failed are all false, so
 * it reports none of the load states.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.IntPoint;
import com.aurora.mscope.common.media.RelativeLocation;
import com.aurora.mscope.common.media.SubImagePosition;
import com.aurora.mscope.common.media.SubImageType;
import com.aurora.mscope.common.util.FileRef;
import com.aurora.mscope.imaging.slides.MediaType;

import java.net.URL;
import java.util.Collections;

/**
 * Null-object ImageSourceDescription: empty strings, zero location and size, empty collections and
 * NO_OP media source.
 */
class EmptyImageSource implements ImageSourceDescription
{
	@Override
	public String getName()
	{
		return "";
	}

	public MediaSource getSource()
	{
		return MediaSource.NO_OP;
	}

	public String getPath()
	{
		return "";
	}

	@Override
	public String getType()
	{
		return "";
	}

	/**
	 * Callers get null here and from getBaseUrl, so they must check for null before using a URL.
	 */
	public URL getUrl()
	{
		return null;
	}

	public Iterable<FileRef> getFiles()
	{
		return Collections.<FileRef>emptyList();
	}

	public Metadata getMetadata()
	{
		return Metadatas.empty();
	}

	public IntPoint getLocation()
	{
		return IntPoint.ZERO;
	}

	public IntPoint getSize()
	{
		return IntPoint.ZERO;
	}

	@Override
	public Mapping<RelativeLocation, RelativeLocation> getRelocations()
	{
		// The same shared NO_RELOCATIONS mapping is returned on every call.
		return NO_RELOCATIONS;
	}

	@Override
	public SubImagePosition getSubImageLocation()
	{
		return SubImagePosition.NONE;
	}

	public Iterable<SubImageType> getSubImageTypes()
	{
		return Collections.emptyList();
	}

	public URL getBaseUrl()
	{
		return null;
	}

	/**
	 * Returns null for every extension, since this source has no files.
	 */
	public FileRef getFile(String ext)
	{
		return null;
	}

	public boolean isEmpty()
	{
		return true;
	}

	public String getFilePrefix()
	{
		return "";
	}

	public String getFileSuffix()
	{
		return "";
	}

	public MediaType getMediaType()
	{
		return MediaType.UNDEFINED;
	}

	@Override
	public boolean isReady()
	{
		return false;
	}

	@Override
	public boolean isLoading()
	{
		return false;
	}

	@Override
	public boolean isFailed()
	{
		return false;
	}
}
