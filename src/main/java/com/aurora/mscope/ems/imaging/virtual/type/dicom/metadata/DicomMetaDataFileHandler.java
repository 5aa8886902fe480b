package com.aurora.mscope.ems.imaging.virtual.type.dicom.metadata;

import app.annotation.actions.Result;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Reads DICOM whole-slide master index files.
 */
public final class DicomMetaDataFileHandler {
    private DicomMetaDataFileHandler() {
    }

    /**
     * Reads the index: one data-file path per line, relative to the index's folder; blank lines and
     * lines starting with '#' are skipped.
     *
     * @return the listed files, or a failure carrying the index file when it lists none
     */
    public static Result<DicomVirtualImageMetaData, File> readMasterIndex(File index) throws IOException {
        Path folder = index.getAbsoluteFile().toPath().getParent();
        SortedSet<File> files = new TreeSet<>();
        for (String line : Files.readAllLines(index.toPath(), StandardCharsets.UTF_8)) {
            String entry = line.trim();
            if (!entry.isEmpty() && !entry.startsWith("#"))
                files.add(folder.resolve(entry).toFile());
        }
        return files.isEmpty() ? Result.failure(index) : Result.success(new DicomVirtualImageMetaData(files));
    }
}
