/*
 * Keeps the selected items in a list and fires SELECTION_CHANGED to SelectionListeners after each
 * select, toggle or clear, even when nothing changed. The multi-select flag is only reported;
 * select and toggle act the same either way.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.model.event.NewModelChangeEventType;

import java.util.ArrayList;
import java.util.List;

public class MediaSelectionModel extends ObservableModel<SelectionListener> implements MediaSelection {
    private final List<com.aurora.mscope.commonviewer.component.media.data.MediaItem> selected;
    private boolean multiSelect;

    public MediaSelectionModel(boolean multiSelect) {
        super(SelectionListener.DISPATCHER);
        this.multiSelect = multiSelect;
        selected = new ArrayList<>();
    }

    @Override
    public Iterable<com.aurora.mscope.commonviewer.component.media.data.MediaItem> getItems() {
        // Returns a copy, so a caller can iterate it while the selection changes.
        List<com.aurora.mscope.commonviewer.component.media.data.MediaItem> items = new ArrayList<com.aurora.mscope.commonviewer.component.media.data.MediaItem>(selected.size());
        for (Object item : selected.toArray()) {
            items.add((com.aurora.mscope.commonviewer.component.media.data.MediaItem) item);
        }
        return items;
    }


    @Override
    public int getCount() {
        return selected.size();
    }

    @Override
    public void select(com.aurora.mscope.commonviewer.component.media.data.MediaItem item) {
        // Any earlier selection is dropped first, so the count is 1 afterwards, even when null is
        // selected.
        selected.clear();
        selected.add(item);
        fire(NewModelChangeEventType.SELECTION_CHANGED);
    }

    @Override
    public void toggle(com.aurora.mscope.commonviewer.component.media.data.MediaItem item) {
        // Membership uses equals. Example: with A and B selected, toggle(B) leaves only A, and
        // toggle(C) then gives A and C.
        if (selected.contains(item)) {
            selected.remove(item);
        } else {
            selected.add(item);
        }
        fire(NewModelChangeEventType.SELECTION_CHANGED);
    }

    @Override
    public boolean isSelected(com.aurora.mscope.commonviewer.component.media.data.MediaItem item) {
        return selected.contains(item);
    }

    @Override
    public void clear() {
        selected.clear();
        // Fires even when the selection was already empty.
        fire(NewModelChangeEventType.SELECTION_CHANGED);
    }

    @Override
    public boolean isMultiSelect() {
        return multiSelect;
    }
}
