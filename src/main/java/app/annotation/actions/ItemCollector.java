/*
 * Gathers destroyables from any number of iterables under one lock and hands back a copy of them
 * all, so callers can destroy them later in the order they were added.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects items to destroy later, in the order added.
 */
public class ItemCollector {
    private final List<Destroyable> items = new ArrayList<>();

    public synchronized void add(Iterable<? extends Destroyable> more) {
        for (Destroyable item : more) {
            items.add(item);
        }
    }

    public synchronized Iterable<Destroyable> getAll() {
        // Returns a copy, so a caller can go on iterating while other threads add items.
        return new ArrayList<>(items);
    }
}
