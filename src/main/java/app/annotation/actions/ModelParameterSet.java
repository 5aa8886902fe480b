/*
 * Fixed, ordered list of parameter identifiers supplied at construction. Equality and hash code
 * follow that list in order, and identifiers compare by key. So two sets with the same keys in the
 * same order are equal.
 */
package app.annotation.actions;

import com.aurora.mscope.common.util.CollectionUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ModelParameterSet<P extends Enum<P>> implements ParameterSet<P>
{
    private final List<Property<?, P>> parameters;

    public ModelParameterSet(Property<?, P> ... parameters)
    {
	// Arrays.asList returns a fixed-size view backed by the varargs array, so writes to a
	// caller-supplied array show through here.
	this.parameters = Arrays.asList(parameters);
    }

    @Override
    public boolean hasAny()
    {
        // Returns false only when the set was constructed with no identifiers.
        return !parameters.isEmpty();
    }

    @Override
    public Iterator<Property<?, P>> iterator()
    {
        // The list is fixed-size, so remove on this iterator throws UnsupportedOperationException.
        return parameters.iterator();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        else if (!(obj instanceof ModelParameterSet))
            return false;

        ModelParameterSet<?> other = (ModelParameterSet<?>) obj;
        // Order matters: a set of [A, B] is not equal to a set of [B, A].
        return parameters.equals(other.parameters);
    }

    @Override
    public int hashCode()
    {
        return parameters.hashCode();
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("ModelParameterSetImpl {");
        builder.append("parameters: ");
        CollectionUtil.appendJoined(parameters, builder);
        builder.append('}');
        return builder.toString();
    }
}
