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
	 * @param listener pingable
	 */
	public ResponseHandlerRegistry(JPIPDataListener listener)
	{
        // default data bin listener collecting image content
        super();

        // The collector is always registered first, so bin data reaches the JPIP listener before
        // any added listener.
        this.listeners = new LinkedList<ResponseBinListener>();

        this.listeners.add(new DataBinCollector(listener));
	}

    /**
     * Adds one listener.
     * @param listener added
     */
    public void addListener(ResponseBinListener listener)
	{
		this.listeners.add(listener);
	}

    /**
     * Removes one listener.
     * @param listener removed
     */
    public void removeListener(ResponseBinListener listener)
	{
		this.listeners.remove(listener);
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
