package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JPIPDataListener;

import java.util.LinkedList;
import java.util.List;

/**
 * Registry of bin listeners used to build response handlers.
 */
public class ResponseHandlerRegistry
{
    /** Registered bin listeners.*/
	private List<ResponseBinListener> listeners;

	/**
	 * Makes an instance with queueing of a data collector.
	 * @param lst pingable
	 */
	public ResponseHandlerRegistry(JPIPDataListener lst)
	{
        // default data bin listener collecting image content
        super();

        // The collector is always registered first, so bin data reaches the JPIP listener before
        // any added listener.
        this.listeners = new LinkedList<ResponseBinListener>();

        this.listeners.add(new DataBinCollector(lst));
	}

    /**
     * Adds one listener.
     * @param lst added
     */
    public void addListener(ResponseBinListener lst)
	{
		this.listeners.add(lst);
	}

    /**
     * Removes one listener.
     * @param lst removed
     */
    public void removeListener(ResponseBinListener lst)
	{
		this.listeners.remove(lst);
	}

    /**
     * Creates a response handler for a comm line with all registered listeners.
     * @param line the handler is created for
     * @return the handler
     */
    public ResponseHandler createHandler(CommLineHandle line)
	{
		// Each handler copies the listeners present now. Later add or remove calls do not affect
		// handlers already created, though they share the listener instances.
		ResponseProcessor processor = new ResponseProcessor(line);

    	for (ResponseBinListener listener : this.listeners)
    	{
            processor.addBinListener(listener);
    	}

        return processor;
	}
}
