/*
 * Turns a decoder and a collection of arguments into a sequence of actions, each binding the
 * decoder to one argument so it can run without input. Each call to iterator builds a new list
 * from the collection as it stands then, so later changes to the collection show up on the next
 * iteration.
 */
package app.annotation.actions;

import com.aurora.mscope.common.execution.ProcessAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ActionIterable<R,A extends DecoderAction> implements Iterable<ProcessAction<Object,R>> {
    private final Decoder<R,A> decoder;
    private final Collection<A> arguments;

    public ActionIterable(Decoder<R,A> decoder, Collection<A> arguments) {
        this.decoder = decoder;
        this.arguments = arguments;
    }

    @Override
    public Iterator<ProcessAction<Object,R>> iterator() {
        // A null collection gives an empty iteration instead of a NullPointerException.
        if(arguments == null) {
            return Collections.<ProcessAction<Object,R>>emptyList().iterator();
        }
        List<ProcessAction<Object,R>> list = new ArrayList<ProcessAction<Object,R>>(arguments.size());
        for(A argument : arguments) {
            list.add(new BoundAction<R,A>(decoder, argument));
        }
        return list.iterator();
    }
}
