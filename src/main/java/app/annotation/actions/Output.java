package app.annotation.actions;

/**
 * Gives a value for a context and takes candidate values.
 */
public interface Output<R, TI, TO extends TI> {
    TO getValue(R context);

    void accept(TI value);
}
