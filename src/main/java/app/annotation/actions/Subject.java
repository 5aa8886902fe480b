/*
 * Drives a set of boolean model properties from the subscribers it is given. Each time a
 * subscriber is added or reports a change, it asks the model source to run its updater. The
 * updater sets each property to false if any subscriber accepts it and to true otherwise. Destroy
 * unsubscribes every subscriber and drops the updater, and later changes trigger no update.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Subject<P extends Enum<P>> implements java.util.function.Consumer<Subscriber<P>>, Subscriber.Callback<P>, Destroyable {
    /**
     * Copy-on-write, as are the filters, so the updater and destroy iterate a snapshot while
     * subscribers are added.
     */
    private final List<Subscriber<P>> subscribers = new CopyOnWriteArrayList<Subscriber<P>>();
    private final List<ModelProperty<Boolean, Boolean, P>> filters = new CopyOnWriteArrayList<ModelProperty<Boolean, Boolean, P>>();
    private final ModelSource<P> source;
    /**
     * Example: with filters P1 and P2 and one subscriber that accepts only P1, P1 is set to false
     * and P2 to true; with no subscribers every filter is set to true. The inner loop stops at the
     * first subscriber that accepts, because one is enough.
     */
    private ModelApplier<P> updater = new ModelApplier<P>() {
        @Override
        public void apply(ModelUpdater<P> modelUpdater) {
            for (ModelProperty<Boolean, Boolean, P> property : filters) {
                boolean matched = false;
                for (Subscriber<P> subscriber : subscribers) {
                    if (subscriber.accepts(property)) {
                        modelUpdater.set(property, false);
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    modelUpdater.set(property, true);
                }
            }
        }
    };

    public Subject(ModelSource<P> source, ModelProperty<Boolean, Boolean, P>... properties) {
        this.source = source;
        this.filters.addAll(Arrays.asList(properties));
    }

    @Override
    public void destroy() {
        for (Subscriber subscriber : subscribers) {
            //noinspection unchecked
            subscriber.unsubscribe(this);
        }
        subscribers.clear();
        filters.clear();
        // With the updater null, later notifyChanged calls do nothing, even if a subscriber still
        // calls back.
        updater = null;
    }

    @Override
    public synchronized void accept(Subscriber<P> subscriber) {
        subscribers.add(subscriber);
        //noinspection unchecked
        subscriber.subscribe(this);
        notifyChanged();
    }

    @Override
    public void onChanged(Subscriber<P> subscriber) {
        notifyChanged();
    }

    protected void notifyChanged() {
        // Read once into a local so that destroy running at the same time cannot null it between
        // the check and the call.
        ModelApplier updater = this.updater;
        if (updater != null) {
            source.update(updater);
        }
    }

    @Override
    public void onEvent(Subscriber<P> subscriber) {
        // Same as the interface default: events go to onChanged.
        onChanged(subscriber);
    }
}
