package app.annotation.actions;

/**
 * A key and its value.
 */
public class KeyValuePair<A, B> extends Pair<A, B> {
    public KeyValuePair(A key, B value) {
        super(key, value);
    }
}
