package app.annotation.actions;

/**
 * Abstract skeletal superclass for the underlying model observer(s)
 * @param <O> The type of source value that observed by the handler
 */
public abstract class ObserverBase<O> implements Handler<O>  { }
