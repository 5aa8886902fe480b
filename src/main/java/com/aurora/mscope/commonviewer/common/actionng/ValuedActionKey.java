package com.aurora.mscope.commonviewer.common.actionng;

/**
 * Key of a {@link ValuedAction} taking values of type T.
 *
 * @param <T> the value type of the action
 */
public interface ValuedActionKey<T> extends ActionKey {
}
