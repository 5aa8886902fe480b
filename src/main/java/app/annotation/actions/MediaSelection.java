/*
 * Contract for a listenable set of selected media items. In MediaSelectionModel, select replaces
 * the whole selection with one item and toggle adds or removes a single item. DefaultViewerSession
 * destroys the selection when the session closes.
 */
package app.annotation.actions;

public interface MediaSelection extends Listenable<SelectionListener> {
    int getCount();
    void select(com.aurora.mscope.commonviewer.component.media.data.MediaItem item);
    Iterable<com.aurora.mscope.commonviewer.component.media.data.MediaItem> getItems();
    void toggle(com.aurora.mscope.commonviewer.component.media.data.MediaItem item);
    boolean isSelected(com.aurora.mscope.commonviewer.component.media.data.MediaItem item);
    void clear();
    boolean isMultiSelect();
    void destroy();
}
