package app.annotation.actions;

import java.io.File;
import java.util.List;

/**
 * Receives new file lists. FolderMediaSet reloads its items from each one.
 */
public interface FileListSource extends EventConsumer<List<File>> {
}
