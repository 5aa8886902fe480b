package app.annotation.actions;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A live model that is also a model state: its state listeners hear each applied change, and while
 * it is disabled every condition on it blocks.
 */
public class StateValues<P extends Enum<P>> extends ParamSetImpl<P> implements StateStore<P> {
    /**
     * Matches every property: a change of the disabled flag concerns them all.
     */
    @SuppressWarnings("rawtypes")
    private static final PropertyMatcher ALL = new PropertyMatcher() {
        @Override
        public boolean matches(Property property) {
            return true;
        }

        @Override
        public boolean matchesAny(Property... properties) {
            return true;
        }
    };

    private final List<StateListener<P>> stateListeners = new CopyOnWriteArrayList<>();
    private volatile boolean disabled;

    public StateValues(ParameterSet<P> parameters) {
        super(parameters);
        bind((set, changed) -> {
            for (StateListener<P> listener : stateListeners) listener.stateChanged(this, changed);
        });
    }

    @Override
    public void addListener(StateListener<P> listener) {
        stateListeners.add(listener);
    }

    @Override
    public void removeListener(StateListener<P> listener) {
        stateListeners.remove(listener);
    }

    @Override
    public boolean isDisabled() {
        return disabled;
    }

    @SuppressWarnings("unchecked")
    public void setDisabled(boolean disabled) {
        if (this.disabled != disabled) {
            this.disabled = disabled;
            fire(ALL);
        }
    }

    /**
     * True when the property's value is a collection holding the value, or equals it.
     */
    @Override
    public boolean hasValue(Property<?, P> property, Object value) {
        Object current = get(property);
        if (current instanceof Iterable) {
            for (Object o : (Iterable<?>) current) if (Objects.equals(o, value)) return true;
            return false;
        }
        return Objects.equals(current, value);
    }
}
