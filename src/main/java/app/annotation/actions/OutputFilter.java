package app.annotation.actions;

/**
 * An output that decides which candidates it takes.
 */
public interface OutputFilter<R, TI, TO extends TI> extends Output<R, TI, TO> {
    boolean accepts(Candidate<TI> candidate);
}
