package app.annotation.actions;

import java.util.function.Function;

/**
 * A viewer hook applied to a model.
 */
public interface ModelFunction<I, O> extends Function<I, O> {
}
