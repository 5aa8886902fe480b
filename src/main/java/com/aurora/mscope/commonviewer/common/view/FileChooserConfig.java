package com.aurora.mscope.commonviewer.common.view;

import com.aurora.mscope.common.Callback;
import com.aurora.mscope.common.CallbackSource;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Asks the user for a file to save to, in a save dialog filtered on one extension. It calls back
 * with the chosen file only when the user approves; on cancel, or without a display, never.
 */
public class FileChooserConfig implements CallbackSource<File> {
    private final String title;
    private final String description;
    private final String extension;
    private final Component parent;

    /**
     * @param extension the file extension, with or without its leading dot
     */
    public FileChooserConfig(String title, String description, String extension, Component parent) {
        this.title = title;
        this.description = description;
        this.extension = extension.startsWith(".") ? extension.substring(1) : extension;
        this.parent = parent;
    }

    @Override
    public void request(Callback<File> callback) {
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        SwingUtilities.invokeLater(() -> {
            JFileChooser chooser = new JFileChooser();
            chooser.setDialogTitle(title);
            chooser.setFileFilter(new FileNameExtensionFilter(description, extension));
            if (chooser.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION) {
                File file = chooser.getSelectedFile();
                if (!file.getName().toLowerCase().endsWith("." + extension.toLowerCase())) {
                    file = new File(file.getPath() + "." + extension);
                }
                callback.call(file);
            }
        });
    }
}
