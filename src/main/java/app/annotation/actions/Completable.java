package app.annotation.actions;

public interface Completable {

  /**
   * Signals that a read has completed; NO_OP ignores the signal.
   */
  public void finish();
  
  /** Default completable: This one does nothing. */
  public static final Completable NO_OP = new NoOpCompletable();
  
}
