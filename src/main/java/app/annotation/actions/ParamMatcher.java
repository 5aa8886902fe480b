/*
 * Matches one identifier by reference. Identifier equals compares keys, but here another
 * identifier object with the same key does not match. matchesAny with an empty array returns
 * false.
 */
package app.annotation.actions;

class ParamMatcher<P extends Enum<P>> implements PropertyMatcher<P>
{
    private final Property<?, P> paramId;
    
    ParamMatcher(Property<?, P> paramId)
    {
        this.paramId = paramId;
    }
    
    @Override
    public boolean matches(Property<?, P> p)
    {
        return p == paramId;
    }

    @Override
    public boolean matchesAny(Property<?, P>... find)
    {
        for (Property<?, P> property : find)
            if (property == paramId)
                return true;
        return false;
    }
}
