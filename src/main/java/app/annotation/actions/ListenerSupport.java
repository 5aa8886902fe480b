package app.annotation.actions;

/**
 * Something that takes listeners of type L.
 */
public interface ListenerSupport<L> extends Listenable<L> {
}
