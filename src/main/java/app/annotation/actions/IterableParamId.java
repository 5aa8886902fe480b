/*
 * Identifier for a list-valued parameter whose default is always an empty list. toIterableParam
 * and toHolder each create a new IterableParam bound to this identifier.
 */
package app.annotation.actions;

import java.util.Collections;

public class IterableParamId<T, TM extends T, P extends Enum<P>> extends AbstractParamIdentifier<Iterable<T>, P> implements IterableParamIdentifierView<T, TM, P>
{
    public IterableParamId(P identifier)
   {
      // Both the base default and the typed default are the immutable empty list.
      super(Collections.<T>emptyList(), identifier);
   }

   public IterableParamView<T, TM, P> toIterableParam()
   {
      return new IterableParam<T, TM, P>(this);
   }

   public Iterable<TM> getTypedValue()
   {
       return Collections.emptyList();
   }

   @Override
   public String toString()
   {
       StringBuilder builder = new StringBuilder();
       builder.append("IterableParamIdImpl {");
       builder.append("identifier: ").append(getKey()).append('}');
       return builder.toString();
   }

   @Override
   public ParamValueHolder toHolder()
   {
       return toIterableParam();
   }

   @Override
   public Iterable<TM> getDefaultValue()
   {
       return getTypedValue();
   }
}
