/*
 * Image buffer typed for tile image info, built from an image or from a size.
 */
package app.annotation.actions;

import java.awt.image.BufferedImage;

/**
 * Image buffer for {@link TileImageInfo} images.
 */
class TileImageBuffer extends ImageBuffer<TileImageInfo>
{
	public TileImageBuffer(BufferedImage image)
	{
		super(image);
	}

	public TileImageBuffer(int width, int height)
	{
		super(width, height);
	}
}
