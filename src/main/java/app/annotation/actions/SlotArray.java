/*
 * Keeps the items in an array that is replaced, never edited: add and remove build a new array
 * under the object lock and publish it through the volatile field. That lets elements() hand out
 * the current array without locking, and callers read it up to the first null.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Factory;

/**
 * Copy-on-write array of items packed from index 0; the first null ends the items. Readers get an
 * array that is never changed afterwards.
 */
class SlotArray<T> {
    private final Factory<T[], Integer> arrays;
    private volatile T[] elements;

    SlotArray(int capacity, Factory<T[], Integer> arrays) {
        this.arrays = arrays;
        // The array has at least one slot, so doubling in add never stays at length zero.
        this.elements = arrays.create(Math.max(capacity, 1));
    }

    synchronized void add(T item) {
        T[] current = elements;
        int n = count(current);
        // When every slot is taken the length doubles: a full array of 4 becomes 8, and the fifth
        // item goes at index 4.
        T[] next = arrays.create(n < current.length ? current.length : current.length * 2);
        System.arraycopy(current, 0, next, 0, n);
        next[n] = item;
        elements = next;
    }

    synchronized boolean remove(T item) {
        T[] current = elements;
        int n = count(current);
        for (int i = 0; i < n; i++) {
            // Identity, not equals, picks the item, and only the first match is removed; the items
            // after it move one place left.
            if (current[i] == item) {
                T[] next = arrays.create(current.length);
                System.arraycopy(current, 0, next, 0, i);
                System.arraycopy(current, i + 1, next, i, n - i - 1);
                elements = next;
                return true;
            }
        }
        return false;
    }

    T[] elements() {
        return elements;
    }

    synchronized void destroy() {
        elements = arrays.create(elements.length);
    }

    private static int count(Object[] items) {
        int n = 0;
        while (n < items.length && items[n] != null) n++;
        return n;
    }
}
