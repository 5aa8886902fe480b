package app.annotation.actions;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * One step of an image pipeline; PASS hands the image on unchanged.
 */
public interface ImageStep {
    StepResult process(BufferedImage image, StepResult previous, ImageContext context, Graphics2D graphics,
            com.aurora.mscope.common.media.MediaItem media);
}
