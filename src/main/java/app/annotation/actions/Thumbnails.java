/*
 * Describes a media set for a thumbnail view: whether it has entries, lookup by media key, the
 * filter and grouping property keys, and the sort and group key lists. EMPTY answers every query
 * with nothing, and its answers agree with one another.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Labeled;
import com.aurora.mscope.common.mediaset.MediaEntry;
import com.aurora.mscope.common.mediaset.PropertyKey;

import java.util.Collections;

/**
 * The thumbnail entries of a media set, by media key.
 */
public interface Thumbnails extends Labeled {
    /** No entries, the NO_OP kind, NONE keys and the label "". */
    Thumbnails EMPTY = new Thumbnails() {
        public MediaAttributes getKind() {
            return MediaAttributes.NO_OP;
        }

        // This agrees with getEntries returning an empty list.
        public boolean hasEntries() {
            return false;
        }

        public boolean containsKey(MediaKey key) {
            return false;
        }

        public Iterable<MediaEntry> getEntries() {
            return Collections.emptyList();
        }

        // Null for every key, consistent with containsKey always being false; code that calls get
        // without containsKey must accept null.
        public MediaEntry get(MediaKey key) {
            return null;
        }

        public PropertyKey getFilter() {
            return PropertyKey.NONE;
        }

        public PropertyKey getGrouping() {
            return PropertyKey.NONE;
        }

        // Both key lists are empty rather than null, so iterating them needs no check.
        public Iterable<PropertyKey> getSortKeys() {
            return Collections.emptyList();
        }

        public Iterable<PropertyKey> getGroupKeys() {
            return Collections.emptyList();
        }

        public String getLabel() {
            return "";
        }
    };

    MediaAttributes getKind();

    boolean hasEntries();

    boolean containsKey(MediaKey key);

    Iterable<MediaEntry> getEntries();

    MediaEntry get(MediaKey key);

    PropertyKey getFilter();

    PropertyKey getGrouping();

    Iterable<PropertyKey> getSortKeys();

    Iterable<PropertyKey> getGroupKeys();
}
