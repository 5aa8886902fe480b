/*
 * Stream handler behind StreamHandler.NO_OP: it neither reads nor closes the stream, and it never
 * calls the completion.
 */
package app.annotation.actions;

import com.aurora.mscope.common.http.DownloadException;

import java.io.IOException;
import java.io.InputStream;

final class NoOpStreamHandler implements StreamHandler {
  @Override
  public void read(InputStream stream, ResponseInfo info, Completable completion) throws IOException, DownloadException {
  }
}
