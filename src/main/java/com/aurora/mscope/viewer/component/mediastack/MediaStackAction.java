package com.aurora.mscope.viewer.component.mediastack;

/**
 * The media stack parameters a viewer can be asked for; {@code h} is the current stack.
 */
public enum MediaStackAction {
    h
}
