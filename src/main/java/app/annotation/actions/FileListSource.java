package app.annotation.actions;

import java.io.File;
import java.util.List;

/**
 * Receives new file lists. FolderMediaSet reloads on each one without reading its contents.
 */
public interface FileListSource extends EventConsumer<List<File>> {
}
