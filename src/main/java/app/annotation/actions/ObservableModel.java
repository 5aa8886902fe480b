package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;
import com.aurora.mscope.commonviewer.common.model.event.BasicModelChangeEvent;
import com.aurora.mscope.commonviewer.common.model.event.NewModelChangeEventType;

/**
 * A model whose listeners are told about its changes through a dispatcher.
 */
public class ObservableModel<L> implements Destroyable {
    private final ObservableList<L> listeners;

    protected ObservableModel(ModelObserver.Dispatcher<L> dispatcher) {
        listeners = new ObservableList<L>(null, dispatcher::dispatch);
    }

    public void addListener(L listener) {
        listeners.add(listener);
    }

    public void removeListener(L listener) {
        listeners.remove(listener);
    }

    /**
     * Sends one change event with these types to every listener.
     */
    protected void fire(NewModelChangeEventType... types) {
        listeners.deliver(new BasicModelChangeEvent(this, types));
    }

    @Override
    public void destroy() {
        listeners.destroy();
    }
}
