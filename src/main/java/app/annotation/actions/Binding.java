package app.annotation.actions;

import com.aurora.mscope.common.Destroyable;

/**
 * An observable value bound to another one until destroyed.
 */
public interface Binding<T> extends Observable<T>, Destroyable {
}
