/*
 * Adapts a plain File to MediaEntry, with a name, an absolute path and a thumbnail source made
 * from the file. The URL is null, width and height are zero, it is never multi-frame, it has no
 * children or properties, and every pair of entries compares as equal.
 */
package app.annotation.actions;

import com.aurora.mscope.common.mediaset.PropertyKey;

import java.io.File;
import java.net.URL;
import java.util.Collections;

class FileMediaEntry implements com.aurora.mscope.common.mediaset.MediaEntry {
    private final File file;
    private final MediaSource thumbnail;

    FileMediaEntry(File file) {
        this.file = file;
        // The thumbnail source is built once per entry, from the same file.
        this.thumbnail = new UrlMedia(file);
    }

    @Override
    public URL getUrl() {
        return null;
    }

    @Override
    public String getName() {
        return file.getName();
    }

    @Override
    public String getPath() {
        return file.getAbsolutePath();
    }

    @Override
    public MediaSource getThumbnail() {
        return thumbnail;
    }

    @Override
    public <C extends Comparable<C>> com.aurora.mscope.common.mediaset.PropertyValue<C> getProperty(PropertyKey<C> key) {
        return com.aurora.mscope.common.mediaset.PropertyValue.NONE;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public boolean isMultiFrame() {
        return false;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public Iterable<com.aurora.mscope.common.mediaset.MediaEntry> getChildren() {
        return Collections.emptyList();
    }

    public int compareEntries(com.aurora.mscope.common.mediaset.MediaEntry entry) {
        // Returns 0 for any argument, so a sort treats every entry as equal to every other.
        return 0;
    }

    @Override
    public int compareTo(Object o) {
        // The cast runs first, so an argument that is not a MediaEntry throws ClassCastException.
        return compareEntries((com.aurora.mscope.common.mediaset.MediaEntry) o);
    }
}
