package com.aurora.mscope.common.mediaset;

import app.annotation.actions.MediaSource;

import java.net.URL;

/**
 * An entry of the thumbnail index. Comparable is raw, because implementations override
 * compareTo(Object).
 */
@SuppressWarnings("rawtypes")
public interface MediaEntry extends Comparable {
    URL getUrl();

    String getName();

    String getPath();

    MediaSource getThumbnail();

    <C extends Comparable<C>> PropertyValue<C> getProperty(PropertyKey<C> key);

    int getWidth();

    int getHeight();

    boolean isMultiFrame();

    Iterable<MediaEntry> getChildren();
}
