package app.annotation.actions;

/**
 * An item of a slide stack, ordered by depth.
 */
public interface StackItem extends Comparable {
    int depth();
}
