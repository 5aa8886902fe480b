// Stand-in for the whole-slide image reader library's DICOM thumbnail reader: it opens a DICOM data
// file only if ImageIO reads it (as the VirtualImage stand-in does), and throws an MScopeException
// otherwise.
package com.aurora.mscope.ems.imaging.virtual.type.dicom;

import com.aurora.mscope.ems.imaging.virtual.VirtualImage;

/**
 * A DICOM whole-slide data file opened for its thumbnail.
 */
public class DicomThumbnailPyramidalVirtualImage extends VirtualImage {
}
