package com.aurora.mscope.common.util;

import java.io.File;
import java.util.Locale;

import org.apache.commons.io.FilenameUtils;

/**
 * File helpers.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /**
     * The extension of the file's name in lower case, without the dot; "" when there is none.
     */
    public static String getExtension(File file) {
        return FilenameUtils.getExtension(file.getName()).toLowerCase(Locale.ROOT);
    }
}
