/*
 * Observable whose value never changes: getValue returns the constructor value, and listeners are
 * neither stored nor notified, since no change can happen.
 */
package app.annotation.actions;

public class FixedValue<T> implements Observable<T> {

  private final T value;
  
  public FixedValue(T value) {
    this.value = value;
  }

  @Override
  public T getValue() {
    return value;
  }

  @Override
  public void addListener(OwnerValueListener<Observable<T>, T> listener) {
  }

  @Override
  public void removeListener(OwnerValueListener<Observable<T>, T> listener) {
  }

}
