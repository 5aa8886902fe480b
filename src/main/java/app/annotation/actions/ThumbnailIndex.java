/*
 * Keeps a map from file path to FileMediaEntry for the items of a media set and serves it as
 * Thumbnails. On each change in the set it re-reads getFiles and clears the map if the folder
 * differs from the last one seen. It then adds entries for paths not yet present and asks its
 * owning ThumbnailSource to refresh. Filtering, grouping, sort keys and label are all empty, and
 * entries go away only when the folder changes or on destroy.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.common.mediaset.PropertyKey;
import com.aurora.mscope.common.util.ObjectUtil;
import com.aurora.mscope.commonviewer.common.model.event.ModelChangeEvent;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ThumbnailIndex implements Thumbnails, MediaSet.MediaSetListener, Destroyable {
    final ThumbnailSource owner;
    private final Object lock;
    /**
     * A concurrent map, so single lookups need no lock; the lock orders rebuilds against the
     * snapshots taken by getEntries.
     */
    private final Map<String, com.aurora.mscope.common.mediaset.MediaEntry> entries;
    private final MediaSet mediaSet;
    private File currentFile;

    ThumbnailIndex(ThumbnailSource owner, MediaSet mediaSet) {
        this.owner = owner;
        this.lock = new Object();
        this.entries = new ConcurrentHashMap<String, com.aurora.mscope.common.mediaset.MediaEntry>();
        this.currentFile = null;
        this.mediaSet = mediaSet;

        mediaSet.addListener(this);
    }

    @Override
    public void destroy() {
        mediaSet.removeListener(this);
        // Stops listening before clearing, so no later change event refills the map.
        this.entries.clear();
    }

    @Override
    public MediaAttributes getKind() {
        return MediaAttributes.NO_OP;
    }

    @Override
    public boolean hasEntries() {
        return !entries.isEmpty();
    }

    @Override
    public boolean containsKey(MediaKey key) {
        // Looks up the string from key.key(); entries are stored under item.getFile().getPath().
        return entries.containsKey(key.key());
    }

    public int size() {
        return entries.size();
    }

    @Override
    public Iterable<com.aurora.mscope.common.mediaset.MediaEntry> getEntries() {
        synchronized (lock) {
            // The copy is taken under the lock, so it never catches the map halfway through a
            // rebuild in onChanged.
            return Arrays.asList(entries.values().toArray(new com.aurora.mscope.common.mediaset.MediaEntry[entries.size()]));
        }
    }

    @Override
    public com.aurora.mscope.common.mediaset.MediaEntry get(MediaKey key) {
        return entries.get(key.key());
    }

    @Override
    public PropertyKey getFilter() {
        return PropertyKey.NONE;
    }

    @Override
    public PropertyKey getGrouping() {
        return PropertyKey.NONE;
    }

    @Override
    public Iterable<PropertyKey> getSortKeys() {
        return Collections.emptyList();
    }

    @Override
    public Iterable<PropertyKey> getGroupKeys() {
        return Collections.emptyList();
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public void onChanged(ModelChangeEvent event) {
        synchronized (lock) {
            Pair<File, Iterable<com.aurora.mscope.commonviewer.component.media.data.MediaItem>> files = mediaSet.getFiles();
            // Example: switching from folder A to folder B clears every entry from A before B's
            // items are added.
            if (!ObjectUtil.equal(files.first, currentFile)) {
                entries.clear();
                this.currentFile = files.first;
            }

            for (com.aurora.mscope.commonviewer.component.media.data.MediaItem item : files.second) {
                // Keyed by getPath, not the absolute path. An existing entry is kept, and in the
                // same folder, entries for files that dropped out of the list also stay.
                String key = item.getFile().getPath();
                if (!entries.containsKey(key)) {
                    entries.put(key, new FileMediaEntry(item.getFile()));
                }
            }
            // Called while the lock is held; Java monitors are reentrant, so a call back into
            // getEntries on this thread does not block.
            owner.refresh();
        }
    }
}
