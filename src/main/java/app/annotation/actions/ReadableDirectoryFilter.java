/*
 * Accepts a file only when it is a directory that is not hidden and can be read.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.ThrowingFunction;

import java.io.File;

final class ReadableDirectoryFilter implements ThrowingFunction<File, Boolean>
{
	@Override
	public Boolean accept(File argument) throws Exception
	{
		return !argument.isHidden() && argument.isDirectory() && argument.canRead();
	}
}
