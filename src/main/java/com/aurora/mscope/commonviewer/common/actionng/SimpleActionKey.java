package com.aurora.mscope.commonviewer.common.actionng;

/**
 * Key of a {@link SimpleAction}.
 */
public interface SimpleActionKey extends ActionKey {
}
