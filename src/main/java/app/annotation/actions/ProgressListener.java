/*
 * Receives byte counts from progress notifications; NO_OP ignores them.
 */
package app.annotation.actions;

interface ProgressListener {
  static final ProgressListener NO_OP = new NoOpProgressListener();
  public void onProgress(long totalBytes);
}
