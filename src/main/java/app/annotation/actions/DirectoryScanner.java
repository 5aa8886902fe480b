/*
 * Each init starts a daemon thread that walks the tree with its own run flag; stop or a later init
 * clears that flag, which ends the walk and keeps its list from being handed on. Folders are
 * filtered by ReadableDirectoryFilter and files by ReadableFileCallable, with any exception from
 * either treated as a rejection.
 */
package app.annotation.actions;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.Logger;

/**
 * Walks a directory tree in the background and hands the readable files it finds, sorted by path,
 * to the results. It descends only into readable, visible folders; with ScanAboveDate it keeps
 * only files changed since its previous scan.
 */
class DirectoryScanner {
    private static final Logger LOG = Logger.getLogger(DirectoryScanner.class);

    private final ScanService.Results results;
    /**
     * Swapped for a fresh flag on each init, so an old thread keeps the flag that stop cleared and
     * cannot be revived.
     */
    private AtomicBoolean active = new AtomicBoolean();
    /**
     * Start time of the previous init; with ScanAboveDate, only files modified strictly after it
     * are kept.
     */
    private long lastScan;

    DirectoryScanner(ScanService.Results results) {
        this.results = results;
    }

    /**
     * Starts a scan of args' "dirToScan", stopping the one running.
     */
    @SuppressWarnings("rawtypes")
    synchronized void init(Map args) {
        stop();
        AtomicBoolean run = new AtomicBoolean(true);
        active = run;
        Path root = Paths.get(String.valueOf(args.get("dirToScan")));
        // Without ScanAboveDate the cutoff is 0, so every file passes the date test; e.g. lastScan
        // 5000 keeps a file modified at 5001 but not one at 5000.
        long since = Boolean.TRUE.equals(args.get("ScanAboveDate")) ? lastScan : 0;
        // Taken before the walk, so a file changed during this scan passes the next scan's date
        // test too.
        lastScan = System.currentTimeMillis();
        Thread thread = new Thread(() -> scan(root, since, run), "DirectoryScanner");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Stops the running scan; it hands nothing to the results.
     */
    synchronized void stop() {
        active.set(false);
    }

    @SuppressWarnings("unchecked")
    private void scan(Path root, long since, AtomicBoolean run) {
        List<String> paths = new ArrayList<>();
        ReadableDirectoryFilter folders = new ReadableDirectoryFilter();
        try {
            Files.walkFileTree(root, new SimpleFileVisitor<Path>() {
                @Override
                public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
                    if (!run.get()) {
                        return FileVisitResult.TERMINATE;
                    }
                    // The root is entered even if the folder filter would reject it.
                    return dir.equals(root) || accept(() -> folders.accept(dir.toFile()))
                            ? FileVisitResult.CONTINUE : FileVisitResult.SKIP_SUBTREE;
                }

                @Override
                public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
                    if (attrs.lastModifiedTime().toMillis() > since
                            && accept(new ReadableFileCallable(DirectoryScanner.this, file::toFile))) {
                        paths.add(file.toString());
                    }
                    return run.get() ? FileVisitResult.CONTINUE : FileVisitResult.TERMINATE;
                }

                @Override
                public FileVisitResult visitFileFailed(Path file, IOException e) {
                    // An unreadable entry is skipped, not fatal to the walk.
                    return FileVisitResult.CONTINUE;
                }
            });
        } catch (IOException e) {
            // Files found before the failure are still handed on below.
            LOG.warn("Scanning " + root + " failed", e);
        }
        if (run.get()) {
            paths.sort(new FileNameComparator());
            List<File> files = new ArrayList<>();
            for (String path : paths) {
                files.add(new File(path));
            }
            results.setItems(files);
        }
    }

    private static boolean accept(Callable<?> test) {
        try {
            // Only a Boolean.TRUE result accepts; null or an exception rejects.
            return Boolean.TRUE.equals(test.call());
        } catch (Exception e) {
            return false;
        }
    }
}
