package app.annotation.actions.examples;

import app.annotation.actions.ThumbnailProviders;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Example: renders the thumbnail of every file in a folder into an output folder as PNG and prints
 * one line per file. Usage: {@code ThumbnailExample <folder> <output folder>}.
 */
public final class ThumbnailExample {
    private ThumbnailExample() {
    }

    public static void main(String[] args) throws Exception {
        File[] files = args.length == 2 ? new File(args[0]).listFiles(File::isFile) : null;
        if (files == null) {
            System.err.println("usage: ThumbnailExample <folder> <output folder>");
            System.exit(2);
        }
        File out = Files.createDirectories(new File(args[1]).toPath()).toFile();
        Arrays.sort(files);
        ThumbnailProviders providers = new ThumbnailProviders();
        for (File file : files) {
            try {
                BufferedImage thumbnail = providers.render(file);
                ImageIO.write(thumbnail, "png", new File(out, file.getName() + ".png"));
                System.out.println(file.getName() + ": ok " + thumbnail.getWidth() + "x" + thumbnail.getHeight());
            } catch (Exception e) {
                System.out.println(file.getName() + ": failed: " + e);
            }
        }
    }
}
