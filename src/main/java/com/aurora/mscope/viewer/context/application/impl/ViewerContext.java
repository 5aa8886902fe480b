package com.aurora.mscope.viewer.context.application.impl;

/**
 * The context of one grid cell, which viewer actions run against; it is told apart by identity.
 */
public class ViewerContext {
}
