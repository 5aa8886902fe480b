/*
 * Builds a thumbnail for a DICOM whole-slide image from its master index file. The index is
 * checked by extension and read for its list of data files. The smallest data file is then opened
 * as a thumbnail pyramid and rendered, and any failure along the way surfaces as an exception.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.MScopeException;
import com.aurora.mscope.ems.imaging.virtual.type.dicom.DicomThumbnailPyramidalVirtualImage;
import com.aurora.mscope.ems.imaging.virtual.type.dicom.metadata.DicomMetaDataFileHandler;
import com.aurora.mscope.ems.imaging.virtual.type.dicom.metadata.DicomVirtualImageMetaData;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.SortedSet;

import org.apache.commons.io.FilenameUtils;

public class DicomWsiThumbnailProvider extends BaseThumbnailProvider
{

	@Override
	public BufferedImage generate(File sourceFile) throws Exception
	{
		validateIndexFile(sourceFile);
		File dataFile = getMasterIndexDataFile(sourceFile);
		DicomThumbnailPyramidalVirtualImage thumbnail = new DicomThumbnailPyramidalVirtualImage();
		thumbnail.setSlideFile(dataFile);
		thumbnail.open();
		return render(thumbnail);
	}

	private void validateIndexFile(File sourceFile)
	{
		// The match is exact and case-sensitive, so an extension such as DCMINDEX is rejected.
		if (!FilenameUtils.getExtension(sourceFile.getName()).equals("dcmindex"))
		{
			throw new IllegalArgumentException("DicomWsiThumbnailProvider requires the Master Index File as input");
		}
	}

	private static File getMasterIndexDataFile(File sourceFile) throws Exception
	{
		Result<DicomVirtualImageMetaData, File> info = DicomMetaDataFileHandler.readMasterIndex(sourceFile);
		if (!info.isSuccess())
		{
			throw new MScopeException("No master index found for " + sourceFile);
		}
		return findSmallestFile((info.getValue())
				.getDataFilePathList());
	}

	private static File findSmallestFile(SortedSet<File> files)
	{
		if (files.isEmpty())
		{
			throw new IllegalArgumentException("Cannot construct thumbnail: file list is empty.");
		}

		File smallestFile = null;
		long smallestSize = Long.MAX_VALUE;
		// Strict less-than keeps the earlier file of the sorted set on a tie; with sizes 500, 120
		// and 120, the first 120-byte file is returned.
		for (File file : files)
		{
			long size = file.length();
			if (size < smallestSize)
			{
				smallestFile = file;
				smallestSize = size;
			}
		}
		return smallestFile;
	}

}
