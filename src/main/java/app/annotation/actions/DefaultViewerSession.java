/*
 * Wires up one viewing session: a folder media set fed by the event source, a filtered view over
 * it, and a selection from the caller. The folder set serves as both the media set and the
 * file-list sink. Close destroys the filtered view, which also destroys the folder set, and then
 * the selection.
 */
package app.annotation.actions;

import java.io.File;
import java.util.Map;

class DefaultViewerSession implements ViewerSession {
    private final MediaSelection selection;
    private final FolderMediaSet folder;
    private final FilteredMediaSet filteredSet;
    Map<String, MediaProvider> providers;

    DefaultViewerSession(
            ViewEventSource eventSource,
            MediaSelection selection,
            File folder,
            Map<String, MediaProvider> providers) {
        this.folder = new FolderMediaSet(eventSource, folder);
        // Built after the folder set because its constructor registers a listener on that set.
        this.filteredSet = new FilteredMediaSet(this.folder);
        this.selection = selection;
        this.providers = providers;
    }

    @Override
    public MediaSelection getSelection() {
        return selection;
    }

    @Override
    public MediaSet getMediaSet() {
        return folder;
    }

    @Override
    public FilteredMediaSet getFilteredSet() {
        return filteredSet;
    }

    @Override
    public FileListSource getFileList() {
        return folder;
    }

    public void close() {
        filteredSet.destroy();
        selection.destroy();
    }
}
