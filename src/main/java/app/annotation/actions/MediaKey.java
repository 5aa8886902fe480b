package app.annotation.actions;

import java.io.File;

/**
 * The key of a media file in a thumbnail index: its path.
 */
public record MediaKey(String key) {
    public static MediaKey of(File file) {
        return new MediaKey(file.getPath());
    }
}
