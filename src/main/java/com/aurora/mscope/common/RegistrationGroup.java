package com.aurora.mscope.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds registrations so that destroy removes every one still held.
 */
public class RegistrationGroup implements Destroyable {
    private final List<Registration> held = new ArrayList<>();

    /**
     * Keeps r; the returned registration removes r once and drops it from the group.
     */
    public synchronized Registration add(Registration r) {
        held.add(r);
        return () -> {
            if (drop(r)) {
                r.remove();
            }
        };
    }

    private synchronized boolean drop(Registration r) {
        return held.remove(r);
    }

    @Override
    public void destroy() {
        Registration[] all;
        synchronized (this) {
            all = held.toArray(new Registration[0]);
            held.clear();
        }
        for (Registration r : all) {
            r.remove();
        }
    }
}
