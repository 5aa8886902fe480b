/*
 * Gives access to the parts of one viewing session: the selection, the media sets and the
 * file-list sink.
 */
package app.annotation.actions;

public interface ViewerSession {
    MediaSelection getSelection();
    MediaSet getMediaSet();
    FilteredMediaSet getFilteredSet();

    FileListSource getFileList();
}
