package com.aurora.mscope.common.execution;

/**
 * State change listener under the name that ProcessExecutable.addStateListener takes.
 */
public interface StateListener extends StateChangeListener {
}
