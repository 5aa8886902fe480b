package com.aurora.mscope.emapiclient.provider;

import app.annotation.actions.Executor;

/**
 * Hands out executors; each call returns a new one, which its user shuts down.
 */
@FunctionalInterface
public interface ServiceProvider {
    Executor getExecutor();
}
