/*
 * Builds a 128 by 128 thumbnail from the file named Macro.jpg in the given directory, or next to
 * the given file.
 */
package app.annotation.actions;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class MacroImageProvider implements ThumbnailProvider {
    @Override
    public BufferedImage generate(File file) throws Exception {
        // A directory is used as it is; for a file, its parent folder is searched.
        File folder = file.isDirectory() ? file : file.getParentFile();
        File macro = new File(folder, "Macro.jpg");

        return ThumbnailImages.create(128, 128, ImageIO.read(macro));
    }
}
