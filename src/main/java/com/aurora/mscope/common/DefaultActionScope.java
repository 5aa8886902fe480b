package com.aurora.mscope.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Action scope that destroys its Destroyable items once, in reverse order of adding.
 */
public class DefaultActionScope implements ActionScope {
    private final List<Destroyable> items = new ArrayList<>();

    /**
     * Registers the item and returns it unchanged.
     */
    public synchronized <T> T add(T item) {
        if (item instanceof Destroyable) {
            items.add((Destroyable) item);
        }
        return item;
    }

    @Override
    public void destroy() {
        Destroyable[] held;
        synchronized (this) {
            held = items.toArray(new Destroyable[0]);
            items.clear();
        }
        for (int i = held.length - 1; i >= 0; i--) {
            held[i].destroy();
        }
    }
}
