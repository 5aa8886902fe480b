package app.annotation.actions;

/**
 * An interface that describes a modifiable, stored, iterable parameter.
 * 
 */
public interface IterableParamMutator<T, TM, P extends Enum<P>> extends ModelValue<Iterable<T>, Iterable<TM>, P>, CollectionParamValues<T, P>
{
   void addValue(TM value);

   /**
    * Adding takes the stored type, while removal accepts the base type.
    */
   void removeValue(T value);
}
