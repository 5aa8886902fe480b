/*
 * Media set with no members. It is never active, reports size zero and contains no key. Every
 * collection it returns is empty. The entry lookup and the primary and secondary members return
 * shared placeholder constants rather than null.
 */
package app.annotation.actions;

import com.aurora.mscope.common.mediaset.MediaSetMember;

import java.util.Collections;

final class EmptyMediaSet implements com.aurora.mscope.common.mediaset.MediaSetModel
{
    EmptyMediaSet()
    {
    }

    public MediaAttributes getAttributes()
    {
        return MediaAttributes.NO_OP;
    }

    public boolean isActive()
    {
        return false;
    }

    public boolean contains(MediaKey key)
    {
        return false;
    }

    public int size()
    {
        return 0;
    }

    public Iterable<com.aurora.mscope.common.mediaset.MediaSetEntry> getEntries()
    {
        // Collections.emptyList is immutable: callers can iterate it, but any attempt to add
        // throws.
        return Collections.emptyList();
    }

    public com.aurora.mscope.common.mediaset.MediaSetEntry findEntry(MediaKey key)
    {
        // The lookup never yields null; it returns the same EMPTY entry for every key, including
        // keys that are absent.
        return com.aurora.mscope.common.mediaset.MediaSetEntry.EMPTY;
    }

    public MediaSetMember getPrimary()
    {
        return MediaSetMember.NONE;
    }

    public MediaSetMember getSecondary()
    {
        return MediaSetMember.NONE;
    }

    public Iterable<MediaSetMember> getKeys()
    {
        return Collections.emptyList();
    }

    public Iterable<MediaSetMember> getUnusedKeys()
    {
        return Collections.emptyList();
    }

    public String getLabel()
    {
        return "";
    }
}
