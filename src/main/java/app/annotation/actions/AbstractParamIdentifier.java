/*
 * Identifies a parameter by an enum key and carries a default value. Equality, hash code and
 * ordering all use the key alone, so two identifiers with the same key are equal whatever their
 * defaults. createHolder gets a new holder from the subclass's toHolder and stores the given value
 * in it.
 */
package app.annotation.actions;

public abstract class AbstractParamIdentifier<T, P extends Enum<P>> implements Property<T, P>
{
   private final P identifier;
   private final T defaultValue;

   public AbstractParamIdentifier(T defaultValue, P identifier)
   {
      this.defaultValue = defaultValue;
      this.identifier = identifier;
   }

   @Override
   public ParamValueHolder createHolder(Object value)
   {
      // The cast requires toHolder to return a ModelValue; any other holder type makes this line
      // throw ClassCastException.
      ParamValueHolder holder = toHolder();
      ((ModelValue)holder).setValue(value);
      return holder;
   }

   @Override
   public P getKey()
   {
      return identifier;
   }

   @Override
   public T getValue()
   {
      return defaultValue;
   }

   public int compareWith(Property<?, P> o)
   {
      // Enum compareTo orders by declaration position, so identifiers sort in the order their keys
      // are declared.
      return getKey().compareTo(o.getKey());
   }

   @Override
   public boolean equals(Object obj)
   {
      if (this == obj)
         return true;
      if (!(obj instanceof Property))
         return false;

      Property<?, ?> o = (Property<?, ?>)obj;
      return this.identifier.equals(o.getKey());
   }

   @Override
   public int hashCode()
   {
      return identifier.hashCode();
   }

   @Override
   public int compareTo(Object o)
   {
      return compareWith((Property<?, P>)o);
   }
}
