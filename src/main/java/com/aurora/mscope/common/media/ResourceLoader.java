package com.aurora.mscope.common.media;

import java.net.URL;

/**
 * Looks up resources on the class path.
 */
public final class ResourceLoader {
    private ResourceLoader() {
    }

    /**
     * The resource at the class-path path, or null when it is absent.
     */
    public static URL getResource(String path) {
        return MediaResources.getResource(path);
    }
}
