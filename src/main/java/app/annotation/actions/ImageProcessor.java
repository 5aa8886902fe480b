/*
 * Renders a request at an output size through a painter callback; release frees the renderer.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.Size;

public interface ImageProcessor extends ImageRenderer<ImageState> {
    public void render(RenderPipeline.Painter<RenderRequest, ImageState> callback,
            RenderRequest request, Size outputSize);

    public void release();
}
