package com.aurora.mscope.commonviewer.common.actionng;

/**
 * Root of all action keys, so any key can be passed to a condition.
 */
public interface ActionKey {
}
