package app.annotation.actions;

import java.io.File;
import java.util.Comparator;

/**
 * Compares path strings as File objects, so ordering follows the platform's path rules. Non-String
 * elements throw ClassCastException.
 */
final class FileNameComparator implements Comparator
{
	public int compareFiles(String firstPath, String secondPath)
	{
		File firstFile = new File(firstPath);
		File secondFile = new File(secondPath);

		return firstFile.compareTo(secondFile);
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareFiles((String)o1, (String)o2);
	}

}
