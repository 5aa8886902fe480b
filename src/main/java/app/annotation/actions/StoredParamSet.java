package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

/**
 * A set kept for one source; destroying it releases the set.
 */
public interface StoredParamSet<R, S, K, A> extends Destroyable {
    R getSource();

    S getSet();

    Object getSetValue();
}
