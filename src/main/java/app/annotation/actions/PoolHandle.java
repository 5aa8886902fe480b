package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

import java.util.function.Predicate;

/**
 * The pool's entry for one key: it shares its context among the values it creates.
 */
public interface PoolHandle<K, C, V, T extends V> extends Destroyable {
    K getTileSet();

    C getContext();

    /**
     * @return true when one of the values handed out and not yet released matches
     */
    boolean containsMatch(Predicate<V> match);

    T createTile();

    void release(T value);

    /**
     * @return true while a value created here is not yet released
     */
    boolean hasEntries();
}
