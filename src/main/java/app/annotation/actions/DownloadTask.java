/*
 * A download job; Downloader runs execute and turns most of its exceptions into DownloadException
 * types.
 */
package app.annotation.actions;

import com.aurora.mscope.common.http.DownloadException;

import java.io.IOException;

public interface DownloadTask {

  /**
   * Executes the download job.
   */
  public abstract void execute() throws IOException, DownloadException, InterruptedException;

}
