package com.aurora.mscope.commonviewer.common.actionng;

/**
 * A {@link BaseAction} executed with a value in a context id.
 *
 * @param <T> the value type
 */
public interface TypedAction<T> extends BaseAction {
    /** Disabled, labelled "", does nothing; its keys are null. Raw, so it serves any value type. */
    @SuppressWarnings("rawtypes")
    TypedAction NO_OP = NoOpAction.INSTANCE;

    void execute(T value, String id);

    TypedActionKey<T> getTypedKey();
}
