package app.annotation.actions;

/**
 * Empty content: no name, zero-length data, and listener and content changes are ignored.
 */
final class BinaryContent$1
  implements BinaryContent
{
  public void addListener(ChangeListener<BinaryContent> listener)
  {
  }

  @Override
  public void removeListener(ChangeListener<BinaryContent> listener) {
  }

  @Override
  public void attach(Object object) {
      // Unchecked cast: an object that is not a listener throws ClassCastException.
      addListener((ChangeListener<BinaryContent>) object);
  }

  @Override
  public String getName()
  {
    return "";
  }

  @Override
  public byte[] getContent() {
    return new byte[0];
  }

  public void setContent(byte[] content, String name)
  {
  }
}
