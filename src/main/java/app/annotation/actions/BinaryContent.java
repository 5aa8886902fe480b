package app.annotation.actions;

/**
 * Named binary content; its listeners hear it when the content is replaced.
 */
public interface BinaryContent extends Listenable<ChangeListener<BinaryContent>> {
    /** No name, no data; changes and listeners are ignored. */
    BinaryContent EMPTY = new BinaryContent$1();

    /**
     * Adds a listener whose type the caller does not know.
     */
    void attach(Object listener);

    String getName();

    byte[] getContent();

    void setContent(byte[] content, String name);
}
