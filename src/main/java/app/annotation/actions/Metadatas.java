/*
 * Holds one shared empty Metadata, returned by every call to empty.
 */
package app.annotation.actions;

/**
 * Metadata instances.
 */
final class Metadatas {
    private static final Metadata EMPTY = new Metadata() {
    };

    private Metadatas() {
    }

    static Metadata empty() {
        return EMPTY;
    }
}
