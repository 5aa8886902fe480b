package com.aurora.mscope.commonviewer.common.view;

/**
 * Something that can be switched active and inactive.
 */
public interface Activatable {
    void setActive(boolean active);

    boolean isActive();
}
