package app.annotation.actions;

import java.util.LinkedHashMap;

/**
 * A map in access order, least recently used first.
 */
public class KeepMap extends LinkedHashMap<Object, Object> {
    public KeepMap() {
        super(16, .75f, true);
    }
}
