/*
 * Iterable parameter with identical base and stored types. Both getters return the same underlying
 * list that the superclass keeps.
 */
package app.annotation.actions;

public class IterableParamImpl<T, P extends Enum<P>> extends IterableParam<T, T, P> implements IterableParamViewImpl<T, P>
{
    public IterableParamImpl(IterableParamIdentifier<T, P> property)
    {
	super(property);
    }

    @Override
    public Iterable<T> getBaseValue()
    {
	return super.getBaseValues();
    }

    @Override
    public Iterable<T> getValue()
    {
	return super.getValues();
    }
}
