package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A list ordered by name: items named in the order come first, in that order, then the others in
 * the order they were added. Iteration runs over a snapshot, so items may be added or removed
 * meanwhile.
 */
class PrioritizedList<T> implements Iterable<T>, Destroyable {
    private final List<String> order;
    private volatile List<T> items = Collections.emptyList();

    PrioritizedList(String... order) {
        this.order = order == null ? Collections.<String>emptyList() : Arrays.asList(order);
    }

    synchronized void add(T item) {
        List<T> next = new ArrayList<T>(items);
        next.add(item);
        // A stable sort, so items of equal rank keep the order they were added in.
        next.sort(Comparator.comparingInt(this::rank));
        items = Collections.unmodifiableList(next);
    }

    synchronized void remove(T item) {
        List<T> next = new ArrayList<T>(items);
        next.remove(item);
        items = Collections.unmodifiableList(next);
    }

    @Override
    public void destroy() {
        items = Collections.emptyList();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    private int rank(T item) {
        int index = order.indexOf(nameOf(item));
        return index < 0 ? order.size() : index;
    }

    /**
     * The name of a painter or filter, else the simple class name.
     */
    private static String nameOf(Object item) {
        if (item instanceof OverlayPainter) {
            return ((OverlayPainter) item).getName();
        }
        if (item instanceof BufferFilter) {
            return ((BufferFilter) item).getName();
        }
        return item.getClass().getSimpleName();
    }
}
