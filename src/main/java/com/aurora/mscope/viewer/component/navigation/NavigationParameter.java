package com.aurora.mscope.viewer.component.navigation;

/**
 * The key type of the navigation model; its listeners refresh on any change, so no key is named yet.
 */
public enum NavigationParameter {
}
