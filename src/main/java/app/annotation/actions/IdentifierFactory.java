package app.annotation.actions;

/**
 * Makes media identifiers.
 */
final class IdentifierFactory {
    private IdentifierFactory() {
    }

    /**
     * @return the identifier of the value; NO_OP for null or ""
     */
    static MediaIdentifier fromString(String value) {
        return value == null || value.isEmpty() ? MediaIdentifier.NO_OP : new MediaIdentifier(value);
    }
}
