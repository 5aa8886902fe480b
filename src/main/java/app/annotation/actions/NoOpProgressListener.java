/*
 * Progress listener that ignores every update; it backs ProgressListener.NO_OP.
 */
package app.annotation.actions;

final class NoOpProgressListener implements ProgressListener {
  @Override
  public void onProgress(long totalBytes) {
  }
}
