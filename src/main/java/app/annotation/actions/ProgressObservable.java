/*
 * Source of progress events that also accepts log lines; TransferLog implements it.
 */
package app.annotation.actions;

interface ProgressObservable {
  public void addListener(ProgressListener listener);
  public void removeListener(ProgressListener listener);
  public void notifyProgress(long bytesRead);
  public void log(String s);
}
