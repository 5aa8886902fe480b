// Stand-in for the microscope (an outside device): it hands out a fresh handle per call.
package app.annotation.actions;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the microscope: each call gives a new handle with an increasing id.
 */
public class Instrument {
    private final AtomicInteger handles = new AtomicInteger();

    public Handle createHandle() {
        return new Handle(handles.incrementAndGet());
    }

    /**
     * @return how many handles were handed out
     */
    public int handleCount() {
        return handles.get();
    }

    /**
     * A handle on the instrument.
     */
    public record Handle(int id) {
    }
}
