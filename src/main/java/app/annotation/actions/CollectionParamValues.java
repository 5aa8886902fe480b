/*
 * Read view of a parameter whose value is an iterable, adding an element count and a membership
 * test.
 */
package app.annotation.actions;

public interface CollectionParamValues<T, P extends Enum<P>>
      extends Valued<Iterable<T>, P>
{
   public int size();
   public boolean contains(Object value);
}
