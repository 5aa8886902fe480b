/*
 * Callback for selection changes. MediaSelectionModel passes its DISPATCHER to ObservableModel,
 * which uses it to deliver each change event to onChanged.
 */
package app.annotation.actions;

import com.aurora.mscope.commonviewer.common.model.event.ModelChangeEvent;

public interface SelectionListener {
    ModelObserver.Dispatcher<SelectionListener> DISPATCHER = new ModelObserver.ObserverBase<SelectionListener>() {
        @Override
        public void dispatch(SelectionListener listener, ModelChangeEvent event) {
            listener.onChanged(event);
        }
    };

    void onChanged(ModelChangeEvent event);
}
