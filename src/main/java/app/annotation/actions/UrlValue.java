/*
 * UrlHolder that returns exactly the value and URL given to its constructor, either of which may
 * be null.
 */
package app.annotation.actions;

import java.net.URL;

public class UrlValue<T> implements UrlHolder<T> {

  private final T value;
  private final URL url;
  
  public UrlValue(T value, URL url) {
    this.value = value;
    this.url = url;
  }

  @Override
  public T getValue() {
    return value;
  }

  @Override
  public URL getUrl() {
    return url;
  }

}
