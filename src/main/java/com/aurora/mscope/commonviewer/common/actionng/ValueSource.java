package com.aurora.mscope.commonviewer.common.actionng;

/**
 * A source of a value that can be asked to refresh it and destroyed when done.
 *
 * @param <T> the value type
 */
public abstract class ValueSource<T> {
    public abstract T getValue();

    /**
     * Tells the source that its value may have changed; this base has nothing to update.
     */
    public void refresh() {
    }

    /**
     * Releases what the source holds; this base holds nothing.
     */
    public void destroy() {
    }
}
