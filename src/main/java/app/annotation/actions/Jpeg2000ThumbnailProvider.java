/*
 * Generates JPEG 2000 thumbnails through the inherited virtual-image path, but only when the
 * Kakadu decoding library reports that it is available; otherwise it throws instead of attempting
 * a decode.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.MScopeException;
import com.aurora.mscope.imaging.decoding.kakadu.KakaduLibrary;

import java.awt.image.BufferedImage;
import java.io.File;

public class Jpeg2000ThumbnailProvider extends VirtualImageProvider
{

	@Override
	public BufferedImage generate(File virtualImageFile) throws Exception
	{
		if (KakaduLibrary.isAvailable())
		{
			return super.generate(virtualImageFile);
		}
		else
		{
			throw new MScopeException(
					"Error generating thumbnail for the JPEG 2000 image since the decoding libraries are not available");
		}
	}

}
