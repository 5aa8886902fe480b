/*
 * Variant with identical base and stored types. toIterableParam and toHolder both return a new
 * IterableParamImpl instead of the superclass's IterableParam.
 */
package app.annotation.actions;

public class IterableParamIdImpl<T, P extends Enum<P>> extends IterableParamId<T, T, P> implements IterableParamIdentifierViewImpl<T, P>
{
   public IterableParamIdImpl(P identifier)
   {
      super(identifier);
   }

   public IterableParamViewImpl<T, P> toIterableParamImpl()
   {
      return new IterableParamImpl<T, P>(this);
   }

   @Override
   public IterableParamView toIterableParam()
   {
       return toIterableParamImpl();
   }

   @Override
   public ParamValueHolder toHolder()
   {
       return toIterableParamImpl();
   }

   @Override
   public Iterable<T> getDefaultValue()
   {
       // The default is still the empty list supplied by the superclass.
       return super.getTypedValue();
   }
}
