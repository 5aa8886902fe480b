/*
 * Writable image source description, filled in one property at a time and closed with finish.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.IntPoint;
import com.aurora.mscope.common.media.RelativeLocation;
import com.aurora.mscope.common.media.SubImagePosition;
import com.aurora.mscope.common.media.SubImageType;
import com.aurora.mscope.common.util.FileRef;
import com.aurora.mscope.imaging.slides.MediaType;

import java.net.URL;

/**
 * ImageSourceDescription whose properties, including the ready and loading flags, are set one by one.
 */
public interface MutableImageSource extends ImageSourceDescription
{
	void setName(String name);

	void setPath(String path);

	void setType(String type);

	void setFiles(Iterable<FileRef> files);

	/**
	 * Takes a MetadataBuilder, while the description side returns finished Metadata through
	 * getMetadata.
	 */
	void setMetadata(MetadataBuilder metadata);

	void setLocation(IntPoint location);

	void setSize(IntPoint size);

	void setRelocations(Mapping<RelativeLocation, RelativeLocation> relocations);

	void setSubImageLocation(SubImagePosition location);

	/**
	 * Sets a single type, whereas getSubImageTypes returns an Iterable of types.
	 */
	void setSubImageType(SubImageType type);

	void setUrl(URL url);

	void setFilePrefix(String prefix);

	void setFileSuffix(String suffix);

	void setMediaType(MediaType type);

	void finish();

	void setReady(boolean ready);

	void setLoading(boolean loading);
}
