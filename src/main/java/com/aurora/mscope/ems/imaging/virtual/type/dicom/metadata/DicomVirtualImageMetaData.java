/*
 * Holds the sorted set of data files a master index lists. The set is copied on construction, so
 * later changes to the caller's set don't reach it, and it is exposed only as a read-only view.
 */
package com.aurora.mscope.ems.imaging.virtual.type.dicom.metadata;

import java.io.File;
import java.util.Collections;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The data files a DICOM whole-slide master index lists.
 */
public class DicomVirtualImageMetaData {
    private final SortedSet<File> dataFiles;

    public DicomVirtualImageMetaData(SortedSet<File> dataFiles) {
        this.dataFiles = Collections.unmodifiableSortedSet(new TreeSet<>(dataFiles));
    }

    public SortedSet<File> getDataFilePathList() {
        return dataFiles;
    }
}
