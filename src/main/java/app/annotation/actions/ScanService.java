package app.annotation.actions;

import java.io.File;
import java.util.List;
import java.util.prefs.Preferences;

import org.apache.log4j.Logger;

/**
 * Rescans a directory whenever the browsed folder changes; ScanServiceListener does the work
 * through the static accessors.
 */
class ScanService {
    private static final Logger LOG = Logger.getLogger(ScanService.class);
    private static final Object LOCK = new Object();

    private final FileEntry directory;
    private final DirectoryScanner scanner;
    private final Results results;
    private final Preferences settings;
    private File lastScanned = new File("");

    /**
     * Registers a ScanServiceListener on the source.
     */
    ScanService(ViewEventSource source, FileEntry directory, DirectoryScanner scanner, Results results,
            Preferences settings) {
        this.directory = directory;
        this.scanner = scanner;
        this.results = results;
        this.settings = settings;
        source.addListener(new ScanServiceListener(this));
    }

    /**
     * The lock that serialises rescans.
     */
    static Object getLock() {
        return LOCK;
    }

    /**
     * @return the directory scanned last, never null (an empty path before the first scan)
     */
    static File getLastScanned(ScanService s) {
        return s.lastScanned;
    }

    static void setLastScanned(ScanService s, File scanned) {
        s.lastScanned = scanned;
    }

    static FileEntry getDirectory(ScanService s) {
        return s.directory;
    }

    static DirectoryScanner getScanner(ScanService s) {
        return s.scanner;
    }

    static Results getResults(ScanService s) {
        return s.results;
    }

    static Logger getLogger() {
        return LOG;
    }

    static Preferences getSettings(ScanService s) {
        return s.settings;
    }

    /**
     * Receives the items a scan found.
     */
    interface Results {
        void setItems(List<?> items);
    }
}
