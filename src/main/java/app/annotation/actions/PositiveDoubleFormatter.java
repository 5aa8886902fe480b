package app.annotation.actions;

/**
 * Shows a Double only when it is above zero; zero, negative values and NaN give an empty string.
 */
final class PositiveDoubleFormatter implements ValueFormatter {
    @Override
    public Object format(Object input) {
        Double value = (Double)input;
        return value.doubleValue() > 0 ? String.valueOf(input) : "";
    }
}
