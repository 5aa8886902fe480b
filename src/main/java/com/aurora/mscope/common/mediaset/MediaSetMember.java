package com.aurora.mscope.common.mediaset;

/**
 * A member key of a media set; NONE stands for none.
 */
public final class MediaSetMember {
    public static final MediaSetMember NONE = new MediaSetMember();

    private MediaSetMember() {
    }
}
