package app.annotation.actions;

import com.aurora.mscope.common.media.ResourceLoader;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Thumbnail provider that always returns a fixed logo image.
 */
public class LogoThumbnailProvider extends BaseThumbnailProvider
{

	private static BufferedImage logoImage;
	/**
	 * Loaded once per class; if loading fails, logoImage stays null and every thumbnail is null.
	 */
	static
	{
		try
		{
			logoImage = ImageIO.read(ResourceLoader.getResource("images/forelogo_opaque.png"));
		}
		catch (Exception e)
		{
			// If the logo image cannot be loaded, ignore.
		}
	}

	@Override
	public BufferedImage generate(File sourceFile) throws Exception
	{
		// sourceFile is ignored and all callers share one image instance.
		return logoImage;
	}

}
