/*
 * Completion callback that does nothing; it backs Completable.NO_OP for callers that need no
 * notification.
 */
package app.annotation.actions;

final class NoOpCompletable implements Completable {
  @Override
  public void finish() {
  }
}
