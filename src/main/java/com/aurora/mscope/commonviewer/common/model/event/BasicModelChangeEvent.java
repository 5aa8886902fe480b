/*
 * Builds an immutable change event from a source and any number of change types, stored as a
 * read-only set.
 */
package com.aurora.mscope.commonviewer.common.model.event;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * A {@link ModelChangeEvent} with a source and a fixed set of change types.
 */
public final class BasicModelChangeEvent implements ModelChangeEvent {
    private final Object source;
    private final Set<NewModelChangeEventType> types;

    public BasicModelChangeEvent(Object source, NewModelChangeEventType... types) {
        this.source = source;
        // An EnumSet drops duplicates and keeps declaration order, so ADDED, CLEARED, ADDED is
        // stored as {ADDED, CLEARED}; with no types the set is empty.
        Set<NewModelChangeEventType> set = EnumSet.noneOf(NewModelChangeEventType.class);
        set.addAll(Arrays.asList(types));
        this.types = Collections.unmodifiableSet(set);
    }

    @Override
    public Object getSource() {
        return source;
    }

    @Override
    public Set<NewModelChangeEventType> getTypes() {
        return types;
    }
}
