/*
 * Content length that may be unknown: UNSPECIFIED reports isSet false with length 0, while any
 * constructed length, even 0 or negative, reports isSet true.
 */
package app.annotation.actions;

public class ContentLength {

  private boolean known;
  private int length;
  public static final ContentLength UNSPECIFIED = new ContentLength();
  
  private ContentLength() {
    known = false;
  }

  public ContentLength(int length) {
    set(length);
  }

  public boolean isSet() {
    return known;
  }

  public int getLength() {
    return length;
  }

  private void set(int length) {
    known = true;
    this.length = length;
  }
}
