/*
 * Pairs a value of type T with a URL.
 */
package app.annotation.actions;

import java.net.URL;

public interface UrlHolder<T> {

  public abstract URL getUrl();

  public abstract T getValue();

}
