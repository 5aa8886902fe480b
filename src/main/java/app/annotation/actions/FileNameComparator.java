package app.annotation.actions;

import java.io.File;
import java.util.Comparator;

/**
 * Compares path strings as File objects, so ordering follows the platform's path rules. Non-String
 * elements throw ClassCastException.
 */
final class FileNameComparator implements Comparator
{
	public int compareFiles(String s1, String s2)
	{
		File f1 = new File(s1);
		File f2 = new File(s2);

		return f1.compareTo(f2);
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareFiles((String)o1, (String)o2);
	}

}
