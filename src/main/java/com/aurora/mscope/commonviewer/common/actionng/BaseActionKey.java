package com.aurora.mscope.commonviewer.common.actionng;

/**
 * Key of a {@link BaseAction}: a named or a typed action key.
 */
public interface BaseActionKey extends ActionKey {
}
