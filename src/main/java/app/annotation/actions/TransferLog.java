/*
 * Process-wide transfer log. While a writer is open, Downloader builds its tasks here as
 * LoggingDownloadTask instances that are given this log. Opening replaces any earlier writer and
 * writes a header row. Closing also drops every progress listener.
 */
package app.annotation.actions;

import com.aurora.mscope.common.http.DownloadException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Singleton that logs network transfers and notifies progress listeners.
 */
public class TransferLog implements ProgressObservable {

  private static final TransferLog INSTANCE = new TransferLog();
  private final List<ProgressListener> listeners = new CopyOnWriteArrayList<ProgressListener>();
  private volatile PrintWriter writer = null;
  
  public static TransferLog getInstance() {
    return INSTANCE;
  }

  private TransferLog() {
  }

  public void open(File output) {
    try {
      // If the file cannot be opened, the exception is swallowed before open(Writer) runs, so an
      // earlier writer stays in use.
      open(new FileWriter(output));
    } catch (IOException e) {
      // ignore
    }
  }

  public void open(Writer w) {
    close();
    writer = new PrintWriter(w);
    writer.println("request|thread|sending-ts|header-ts|header-bytes|receiving-ts|payload-bytes|end-ts|chunks|increments");
  }

  public void close() {
    if (writer != null)
      writer.close();
    writer = null;
    listeners.clear();
  }

  public boolean isOpen() {
    return writer != null;
  }

  @Override
  public synchronized void log(String s) {
    // The volatile writer is read once, so a concurrent close cannot make it null between the
    // check and the print.
    PrintWriter w = writer;
    if (w != null)
      w.println(s);
  }

  public DownloadTask createTask(URL url, StreamHandler streamHandler, ContentLength contentLength) throws DownloadException {
    return new LoggingDownloadTask(url, streamHandler, contentLength, this);
  }

  @Override
  public void addListener(ProgressListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(ProgressListener listener) {
    listeners.remove(listener);
  }

  public void notifyProgress(long bytesRead) {
    // The copy-on-write list lets listeners be added or removed during this loop without
    // disturbing it.
    for (ProgressListener listener : listeners) {
      listener.onProgress(bytesRead);
    }
  }

}
