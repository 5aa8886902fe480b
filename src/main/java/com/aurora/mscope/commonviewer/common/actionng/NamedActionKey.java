package com.aurora.mscope.commonviewer.common.actionng;

/**
 * Key of a {@link NamedAction}.
 */
public interface NamedActionKey extends BaseActionKey {
}
