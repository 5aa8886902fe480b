package app.annotation.actions;

/**
 * Each implementation decides which URL goes with a wrapped value.
 */
public interface UrlHolderFactory<T> {

  /**
   * Wraps a value into a {@link UrlHolder} that holds both the value and a URL.
   */
  public UrlHolder<T> wrap(T value);

}
