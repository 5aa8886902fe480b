package app.annotation.actions;

/**
 * Named binary content; its listeners hear it when the content is replaced.
 */
public interface BinaryContent extends Listenable<ChangeListener<BinaryContent>> {
    /** No name, no data; changes and listeners are ignored. */
    BinaryContent EMPTY = new Empty();

    /**
     * Adds a listener whose type the caller does not know.
     */
    void attach(Object listener);

    String getName();

    byte[] getContent();

    void setContent(byte[] content, String name);

    /**
     * Empty content: no name, zero-length data, and listener and content changes are ignored.
     */
    final class Empty implements BinaryContent
    {
        public void addListener(ChangeListener<BinaryContent> listener)
        {
        }

        @Override
        public void removeListener(ChangeListener<BinaryContent> listener) {
        }

        @Override
        public void attach(Object object) {
            // Unchecked cast: an object that is not a listener throws ClassCastException.
            addListener((ChangeListener<BinaryContent>) object);
        }

        @Override
        public String getName()
        {
            return "";
        }

        @Override
        public byte[] getContent() {
            return new byte[0];
        }

        public void setContent(byte[] content, String name)
        {
        }
    }
}
