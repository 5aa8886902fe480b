/*
 * Builds one value cell per property and keeps them in insertion order, so holders() yields them
 * in the parameter set's order. apply hands the applier to a ConditionalParamDispatcher, with fire
 * as its callback; fire passes this model and the matcher to every bound listener. Observable
 * cells report changes inside themselves to the shared capture listener. That listener reaches
 * capture, which fires a matcher for that one property. Once destroyed, apply does nothing and
 * isAttached is false.
 */
package app.annotation.actions;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live model: one value cell per property of its parameter set, in order. apply runs an applier
 * as one transaction and tells the bound listeners once which properties changed; a change inside an
 * observable cell is told for its property.
 */
public class ParamSetImpl<P extends Enum<P>>
        implements ParamSet<P>, ParameterStore<P>, ApplierSource<P>, ParamSource<P>, ParamCapture, ModelSource<P> {
    private final Map<Property<?, P>, ParamValueHolder<?, P>> cells = new LinkedHashMap<>();
    private final List<BiListener<SetKind<P>, PropertyMatcher<P>>> listeners = new CopyOnWriteArrayList<>();
    /**
     * One capture listener is shared by every observable cell, so destroy can remove the same
     * instance the constructor added.
     */
    private final ParamCaptureListener capture = new ParamCaptureListener(this);
    /**
     * The field is volatile so isAttached can read it without taking the lock that apply and
     * destroy hold.
     */
    private volatile boolean destroyed;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public ParamSetImpl(ParameterSet<P> parameters) {
        for (Property<?, P> p : parameters) {
            ParamValueHolder<?, P> cell = p.toHolder();
            cells.put(p, cell);
            if (cell instanceof ObservableParam) ((ObservableParam) cell).addListener(capture);
        }
    }

    @Override
    public synchronized void apply(ModelApplier<P> applier) {
        // apply checks the flag under the same lock as destroy, so an applier never runs while
        // destroy is in progress or after it.
        if (!destroyed) new ConditionalParamDispatcher<>(this, this::fire).dispatch(applier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void update(ModelApplier<?> applier) {
        // The unchecked cast assumes the applier works on this model's enum P.
        apply((ModelApplier<P>) applier);
    }

    @Override
    public boolean isAttached() {
        return !destroyed;
    }

    void fire(PropertyMatcher<P> changed) {
        for (BiListener<SetKind<P>, PropertyMatcher<P>> listener : listeners) listener.accept(this, changed);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void capture(Property<?, ?> property) {
        fire(new ParamMatcher<>((Property<?, P>) property));
    }

    @Override
    public void bind(BiListener<SetKind<P>, PropertyMatcher<P>> listener) {
        listeners.add(listener);
    }

    @Override
    public void unbind(BiListener<SetKind<P>, PropertyMatcher<P>> listener) {
        listeners.remove(listener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> ParamValueHolder<T, P> holder(Property<T, P> property) {
        ParamValueHolder<?, P> cell = cells.get(property);
        // A property that was not in the constructor's parameter set is an error here, while
        // get(Property) falls back to the property's default.
        if (cell == null) throw new IllegalArgumentException("Not in this model: " + property);
        return (ParamValueHolder<T, P>) cell;
    }

    @Override
    public Iterable<ParamValueHolder<?, P>> holders() {
        return cells.values();
    }

    public boolean contains(Property<?, P> property) {
        ParamValueHolder<?, P> cell = cells.get(property);
        return cell != null && cell.isSet();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Property<T, P> property) {
        ParamValueHolder<?, P> cell = cells.get(property);
        // Example: an unset cell, or a property not in the model, gives property.getValue(); a set
        // cell gives its base value.
        return cell != null && cell.isSet() ? (T) cell.getBaseValue() : property.getValue();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T, TM> TM get(ModelProperty<T, TM, P> property) {
        return ((ModelValue<T, TM, P>) holder(property)).getValue();
    }

    /**
     * Destroys the cells and drops the listeners; later appliers are ignored.
     */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public synchronized void destroy() {
        destroyed = true;
        listeners.clear();
        for (ParamValueHolder<?, P> cell : cells.values()) {
            // The capture listener comes off each cell before that cell is destroyed, so
            // destroying the cell cannot reach capture through it.
            if (cell instanceof ObservableParam) ((ObservableParam) cell).removeListener(capture);
            cell.destroy();
        }
    }
}
