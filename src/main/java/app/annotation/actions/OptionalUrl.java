/*
 * URL that may be absent: the no-argument constructor, or a null argument, gives isPresent false
 * and getUrl null.
 */
package app.annotation.actions;

import java.net.URL;

public class OptionalUrl {
  
  private final URL url;
  
  public OptionalUrl(URL url) {
    this.url = url;
  }

  public OptionalUrl() {
    this.url = null;
  }

  public boolean isPresent() {
    return url != null;
  }
  
  public URL getUrl() {
    return url;
  }
}
