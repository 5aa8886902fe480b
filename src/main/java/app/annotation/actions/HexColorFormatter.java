/*
 * Formats an integer color as a six-digit uppercase hex string, dropping the top byte.
 */
package app.annotation.actions;

final class HexColorFormatter implements ValueFormatter {
    @Override
    public Object format(Object value) {
        // Example: 0x80FF0000 masks to 0xFF0000 and prints as #FF0000.
        final int alphaErased = 0xFFFFFF & (Integer)value;
        return String.format("#%06X", alphaErased);
    }
}
