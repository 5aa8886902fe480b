package app.annotation.actions;

/**
 * An observable parameter is a parameter that may change over time, and that
 * allows observers to be registered so that they can be notified when the
 * parameter value has changed.
 *
 */
public interface ObservableParam<T, P extends Enum<P>>
      extends Listenable<ChangeListener<ObservableParam<T, P>>>, Valued<T, P>
{

}
