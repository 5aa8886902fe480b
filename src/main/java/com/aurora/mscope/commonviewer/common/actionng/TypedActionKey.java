package com.aurora.mscope.commonviewer.common.actionng;

/**
 * Key of a {@link TypedAction} taking values of type T.
 *
 * @param <T> the value type of the action
 */
public interface TypedActionKey<T> extends BaseActionKey {
}
