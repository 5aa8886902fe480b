/*
 * Callable that checks, at the moment it runs, whether the entry's file can be read.
 */
package app.annotation.actions;

import java.util.concurrent.Callable;

class ReadableFileCallable implements Callable
{
	final DirectoryScanner outer;
	final FileEntry file;

	ReadableFileCallable(DirectoryScanner outer, FileEntry file)
	{
		this.outer = outer;
		this.file = file;
	}

	@Override
	public Boolean call() throws Exception
	{
		return file.getFile().canRead();
	}
}
