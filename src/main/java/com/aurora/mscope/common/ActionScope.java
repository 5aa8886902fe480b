package com.aurora.mscope.common;

/**
 * Collects the objects created for a group of actions so that destroying the scope releases them.
 */
public interface ActionScope extends Destroyable {
    /**
     * Registers the item and returns it unchanged.
     */
    <T> T add(T item);
}
