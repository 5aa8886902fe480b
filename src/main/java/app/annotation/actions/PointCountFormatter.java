/*
 * Formats a shape's point count as text for poly-point shapes and gives an empty string for any
 * other shape.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.annotation.AnnotationShape;
import com.aurora.mscope.common.media.annotation.PolyPointShape;

final class PointCountFormatter implements ValueFormatter {
    @Override
    public Object format(Object value) {
        // A non-shape value fails this cast; null passes it and gives an empty string.
        AnnotationShape shape = (AnnotationShape)value;
        if(shape instanceof PolyPointShape) {
            return String.valueOf(((PolyPointShape)shape).getPointCount());
        }
        return "";
    }
}
