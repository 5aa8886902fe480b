package app.annotation.actions;

/**
 * Identifies a media item by its value; NONE (also NO_OP) has the value "".
 */
public final class MediaIdentifier {
    public static final MediaIdentifier NONE = new MediaIdentifier("");
    public static final MediaIdentifier NO_OP = NONE;

    private final String value;

    MediaIdentifier(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaIdentifier && value.equals(((MediaIdentifier) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
