package com.aurora.mscope.common.media;

import java.net.URL;

/**
 * Looks up media resources on the class path.
 */
public final class MediaResources {
    private MediaResources() {
    }

    /**
     * The resource at the class-path path, or null when it is absent.
     */
    public static URL getResource(String path) {
        return MediaResources.class.getClassLoader().getResource(path);
    }
}
