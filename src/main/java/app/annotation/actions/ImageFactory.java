/*
 * Creates image data of type I, either from a buffered image or blank with the given width and
 * height.
 */
package app.annotation.actions;

import java.awt.image.BufferedImage;

public interface ImageFactory<I extends ImageData> {

  public abstract I createFromImage(BufferedImage image);

  public abstract I createBlank(int width, int height);

}
