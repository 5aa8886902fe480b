package app.annotation.actions;

/**
 * A layer of a slide stack.
 */
public interface StackLayer {
}
