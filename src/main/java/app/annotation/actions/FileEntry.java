package app.annotation.actions;

import java.io.File;

/**
 * An entry that stands for a file.
 */
public interface FileEntry {
    File getFile();
}
