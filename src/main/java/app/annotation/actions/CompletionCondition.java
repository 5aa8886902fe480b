package app.annotation.actions;

/**
 * Tells whether a running value is final.
 */
public interface CompletionCondition<R> {
    boolean isSatisfied(R result);
}
