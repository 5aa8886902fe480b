package app.annotation.actions;

/**
 * Folds a step's result into the running value.
 */
public interface Combiner<R> {
    R combine(R stepResult, R running);
}
