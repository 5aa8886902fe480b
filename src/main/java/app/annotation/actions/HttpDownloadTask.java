/*
 * Plain HTTP download task. execute connects through the connector from DownloadBase, then passes
 * the response input stream and a ConnectionResponse to the stream handler with a no-op
 * completion. The input stream is closed in every case. On an IO or download failure, the
 * connection's error stream is also closed before the exception is rethrown.
 */
package app.annotation.actions;

import com.aurora.mscope.common.http.DownloadException;
import com.aurora.mscope.common.util.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpDownloadTask extends DownloadBase {

  private final StreamHandler handler;

  public HttpDownloadTask(URL url, StreamHandler handler, ContentLength contentLength) throws DownloadException {
    super(url, contentLength);
    this.handler = handler;
  }

  @Override
  public void execute() throws IOException, DownloadException {
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
          final Connector connector = createConnector();
          connector.connect();
          connection = connector.getConnection();
          is = connection.getInputStream();
          // The handler has to finish reading before read returns, because the finally block
          // closes the stream right after.
          this.handler.read(is, new ConnectionResponse(connection), Completable.NO_OP);
        } catch (IOException e) {
          // connection is still null if the connection failed before it was obtained. Otherwise the error
          // stream is closed before the exception is rethrown.
          drainErrorStream(connection);
          throw e;
        } catch (DownloadException e) {
          drainErrorStream(connection);
          throw e;
        } finally {
          StreamUtil.closeQuietly(is);
        }
    }

  private static void drainErrorStream(HttpURLConnection connection) {
    if (connection != null) {
      StreamUtil.closeQuietly(connection.getErrorStream());
    }
  }
}
