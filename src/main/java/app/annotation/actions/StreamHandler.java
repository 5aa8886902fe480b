package app.annotation.actions;

import com.aurora.mscope.common.http.DownloadException;

import java.io.IOException;
import java.io.InputStream;

public interface StreamHandler {

  /** Handlers : This one reads nothing. */
  public static final StreamHandler NO_OP = new NoOpStreamHandler();
  
  /**
   * Processes an incoming stream.
   * @param stream
   * @param info information about the response, i.e. the HTTP headers.
   */
  public void read(InputStream stream, ResponseInfo info, Completable completion) throws IOException, DownloadException;

}
