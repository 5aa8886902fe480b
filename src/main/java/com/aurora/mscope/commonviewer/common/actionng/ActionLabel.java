package com.aurora.mscope.commonviewer.common.actionng;

/**
 * A label of an action; its text is {@link Object#toString()}.
 */
public interface ActionLabel {
}
