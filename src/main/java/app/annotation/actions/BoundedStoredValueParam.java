/*
 * Stored parameter that checks each value against an inclusive range before storing it.
 */
package app.annotation.actions;

class BoundedStoredValueParam<T extends Comparable<T>, TM extends T, P extends Enum<P>> extends StoredValueModelParameter<T, TM, P>
{
   private final T lowerBound;
   private final T upperBound;

   public BoundedStoredValueParam(ModelProperty<T, TM, P> property, T lowerBound, T upperBound)
   {
      super(property);
      this.lowerBound = lowerBound;
      this.upperBound = upperBound;
   }

   @Override
   public void setValue(TM value)
   {
      // Both ends are inclusive. With bounds 0 and 10, the values 0 and 10 are stored, while 11
      // throws IllegalArgumentException and leaves the stored value unchanged. A null value fails
      // at compareTo with NullPointerException before the superclass's null check runs.
      if (value.compareTo(lowerBound) < 0 || value.compareTo(upperBound) > 0)
         throw new IllegalArgumentException(String.format("Input value does not meet the parameter's bound requirements of %s <= %s <= %s", lowerBound, value,
               upperBound));

      super.setValue(value);
   }

   /**
    * Variant with identical base and stored types, so it can be returned as a BoundedParamImpl.
    */
   public static class BoundedStoredValueParamImpl<T extends Comparable<T>, P extends Enum<P>> extends BoundedStoredValueParam<T, T, P> implements
         BoundedParamImpl<T, P>
   {
      public BoundedStoredValueParamImpl(ModelProperty<T, T, P> property, T lower, T upper)
      {
         super(property, lower, upper);
      }
   }
}
