package app.annotation.actions;

/**
 * Holds one value that never changes, so registrations are ignored and no observer or listener is
 * ever notified.
 */
public class FixedValue<T> implements Observable<T> {

  private final T value;
  
  public FixedValue(T value) {
    this.value = value;
  }

  @Override
  public void addObserver(Observer<? super T> observer) {
  }

  @Override
  public T getValue() {
    return value;
  }

  @Override
  public void addValueObserver(ValueObserver<T> gatherer) {
  }

  @Override
  public void removeValueObserver(ValueObserver<T> gatherer) {
  }

  @Override
  public void addListener(Event.Listener listener) {
  }

  public boolean isEmpty() {
    return false;
  }

  public void handleMessage(Message message) {
  }

  @Override
  public void sendMessage(Message to) {
  }

  @Override
  public void receive(Object message) {
    // Any message that is not a Message causes a ClassCastException.
    handleMessage((Message) message);
  }

}
