/*
 * Turns an integer annotation type code into a label key string, with unlisted codes such as 7, 8
 * or 11 giving an empty string.
 */
package app.annotation.actions;

final class AnnotationTypeLabelFormatter implements ValueFormatter {
    // Maps an annotation type code to its label key
    @Override
    public Object format(Object shapeType) {
        // The value must be an Integer: other types fail the cast, and null fails the unboxing
        // with a NullPointerException.
        switch((Integer)shapeType) {
            case 1:
                return "view.annotation.type.point";
            case 2:
                return "view.annotation.type.rectangle";
            case 3:
                return "view.annotation.type.oval";
            case 4:
                return "view.annotation.type.arrow";
            case 5:
                return "view.annotation.type.tape";
            case 6:
                return "view.annotation.type.polygon";
            case 9:
                return "view.annotation.type.polyline";
            case 10:
                return "view.annotation.type.fixarrowshape";
            case 12:
                return "view.annotation.type.fixpointshape";
            case 13:
                return "view.annotation.type.countingshape";
            // Unknown codes give an empty key rather than an error.
            default:
                return "";
        }
    }
}
