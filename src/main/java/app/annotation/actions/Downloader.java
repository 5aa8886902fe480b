package app.annotation.actions;

import com.aurora.mscope.common.http.DownloadException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.URL;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class Downloader {

  private static final Logger log = Logger.getLogger(Downloader.class);
  /**
   * The .* at both ends with matches() finds the phrase anywhere in the message, ignoring case.
   */
  public static final Pattern TIMEOUT_PATTERN = Pattern.compile(".*(timeout|time out|timed out).*", Pattern.CASE_INSENSITIVE);
  private static final TransferLog transferLog = TransferLog.getInstance();

  /**
   * Creates a download task. While the transfer log is open, the task is created by the transfer log.
   * @param url the resource to retrieve
   * @param streamHandler
   * @param contentLength
   * @throws DownloadException
   */
  private static DownloadTask createTask(URL url, StreamHandler streamHandler, ContentLength contentLength) throws DownloadException {
    // While the transfer log is open, every download is created by the log, so it is recorded
    // there.
    if (transferLog.isOpen()) {
      return transferLog.createTask(url, streamHandler, contentLength);
    }
    return new HttpDownloadTask(url, streamHandler, contentLength);
  }

  /**
   * Downloads the data at the given URL and passes the response stream to the stream handler. Does nothing if the URL is
   * <code>null</code>.
   * 
   * @param url
   *          url from which the data should be loaded.
   * @param streamHandler
   *          the callback that reads the downloaded data.
   * @throws DownloadException
   *           if the download fails.
   */
  public static void download(URL url, StreamHandler streamHandler) throws DownloadException {
    download(url, streamHandler, ContentLength.UNSPECIFIED);
  }

  public static void download(URL url, StreamHandler streamHandler, ContentLength contentLength) throws DownloadException {
    // A null URL returns silently, and the handler is never called.
    if (url == null) {
      return;
    }
    final DownloadTask task = createTask(url, streamHandler, contentLength);
    try {
      task.execute();
    } catch (InterruptedException e) {
      // Interruption is only logged, and the method returns normally.
      log.info("Interrupted while downloading " + url.toExternalForm());
    } catch (ConnectException ce) {
      // E.g. "Connection timed out" maps to TIMEOUT, while "Connection refused" maps to
      // CONNECTION_FAILED.
      if (TIMEOUT_PATTERN.matcher(ce.getMessage()).matches()) {
        throw new DownloadException(ce, DownloadException.Type.TIMEOUT);
      }
      throw new DownloadException(ce, DownloadException.Type.CONNECTION_FAILED);
    } catch (IOException e) {
      throw new DownloadException(e);
    } catch (DownloadException e) {
      // Rethrown unchanged so the catch-all below does not wrap it as UNEXPECTED.
      throw e;
    } catch (Exception e) {
      throw new DownloadException(e, DownloadException.Type.UNEXPECTED);
    }
  }

}
