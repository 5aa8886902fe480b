package com.aurora.mscope.common.mediaset;

/**
 * An entry of a media set; EMPTY stands for none.
 */
public final class MediaSetEntry {
    public static final MediaSetEntry EMPTY = new MediaSetEntry();

    private MediaSetEntry() {
    }
}
