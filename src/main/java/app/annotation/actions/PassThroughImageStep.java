/*
 * Image step that draws nothing, ignores every input and returns StepResult.PASS on every call.
 */
package app.annotation.actions;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

final class PassThroughImageStep implements ImageStep
{
    PassThroughImageStep()
    {
    }

    public StepResult process(BufferedImage image, StepResult previous, ImageContext context, Graphics2D graphics,
            com.aurora.mscope.common.media.MediaItem media)
    {
        return StepResult.PASS;
    }

}
