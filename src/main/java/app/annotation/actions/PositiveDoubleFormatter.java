package app.annotation.actions;

final class PositiveDoubleFormatter implements ValueFormatter {
    @Override
    public Object format(Object obj) {
        Double value = (Double)obj;
        // Zero, negative values and NaN give an empty string.
        return value.doubleValue() > 0 ? String.valueOf(obj) : "";
    }
}
