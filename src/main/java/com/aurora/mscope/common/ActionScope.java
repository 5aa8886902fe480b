package com.aurora.mscope.common;

/**
 * The scope of the objects created for a group of actions; destroying the scope releases them.
 */
public interface ActionScope extends Destroyable {
}
