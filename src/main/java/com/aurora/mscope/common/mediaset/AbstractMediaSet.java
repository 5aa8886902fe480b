package com.aurora.mscope.common.mediaset;

import app.annotation.actions.MediaSource;

/**
 * A media source identified by its media identifier: equal, hashed and ordered by it, so the
 * same slide keys one tile pool.
 */
public abstract class AbstractMediaSet implements MediaSource {
    @Override
    public int compareTo(MediaSource other) {
        return identifier().getValue().compareTo(other.identifier().getValue());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AbstractMediaSet && identifier().equals(((AbstractMediaSet) o).identifier());
    }

    @Override
    public int hashCode() {
        return identifier().hashCode();
    }
}
