package app.annotation.actions;

/**
 * An entry of a slide stack with its neighbours and the layers it shows.
 */
public interface StackEntry extends StackItem {
    String key();

    boolean isRoot();

    StackItem previous();

    StackItem next();

    boolean isVisible();

    StackLayer layer();

    Iterable<StackLayer> layers();
}
