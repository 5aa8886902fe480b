package com.aurora.mscope.commonviewer.common.actionng;

/**
 * An {@link Action} applied to a value in a context.
 *
 * @param <T> the value type
 */
public interface ValuedAction<T> extends Action {
    /** Inactive, matches nothing, does nothing; raw, so it serves any value type. */
    @SuppressWarnings("rawtypes")
    ValuedAction NONE = NoneAction.INSTANCE;

    void apply(T value, String context);

    ValuedActionKey<T> valuedKey();

    ValuedAction<T> self();
}
