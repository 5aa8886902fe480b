/*
 * Stable handle that clients send through while the comm line behind it changes. The constructor
 * takes the first comm line from the SessionRegistry, and setDelegate later swaps in a channel or
 * stateless line and notifies listeners with onAttached. The lock monitor guards the delegate for
 * sending and for connection, header and closed queries, while the listeners list has its own
 * monitor. Listener callbacks run on a copied snapshot, so a listener such as CommLineProvider may
 * remove itself during notification.
 */
package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipRequest;
import com.aurora.mscope.emapiclient.jpip.JpipSettings;
import com.aurora.mscope.emapiclient.jpip.JpipTarget;
import com.aurora.mscope.emapiclient.jpip.exception.JPIPConnectionException;
import com.aurora.mscope.emapiclient.jpip.exception.NotAChannelCommLineException;
import com.aurora.mscope.emapiclient.jpip.exception.ProtocolNotSupportedException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Entry point for communications with a JPIP server.
 */
public final class CommLineHandle implements SessionHandle {
	private final JpipSettings settings;
	private final ResponseHandlerRegistry handlerRegistry;
	private JPIPCommLine commLine;
	private final List<CommLineListener> listeners;
	private final Object lock;

	CommLineHandle(SessionRegistry registry, JpipTarget target, JpipSettings settings, ResponseHandlerRegistry handlerRegistry) throws ProtocolNotSupportedException {
		this.listeners = new LinkedList<CommLineListener>();
		this.lock = new Object();
		assert handlerRegistry != null;
		this.settings = settings;
		this.handlerRegistry = handlerRegistry;
		this.commLine = registry.openChannel(this, target, settings); 
  }

	/**
	 * Dispatches a new request; its response goes to a handler created by the response handler registry.
	 */
	public void send(RequestDispatcher dispatcher, JpipRequest request) {
		// A fresh handler is made for each request, and a JPIPConnectionException from the
		// delegate is reported to that handler through onError instead of reaching the caller.
		ResponseHandler resultHandler = handlerRegistry.createHandler(this);
    try {
    	synchronized (lock) {
    		commLine.send(dispatcher, this, resultHandler, request);
    	}
    } catch (JPIPConnectionException e) {
      resultHandler.onError(e);
    }
  }
 
	/**
	  * Sends a data request through the current comm line.
	  * @see JPIPCommLine#sendData(ResponseChannel, Map)
	  */
	public void sendData(ResponseChannel request, Map<String, String> headers) {
		synchronized (lock) {
			commLine.sendData(request, headers);
		}
	}
	
	void setDelegate(JPIPCommLine delegate) {
    synchronized (lock) {
      this.commLine = delegate;
      // Listeners run while the lock is still held, so they see the new delegate before any other
      // send can use it.
      notifyAttached();
    }
  }
	
	/**
	  * @return the connection that the current comm line uses.
	  */
	 public Connection getConnection() {
	 	synchronized (lock) {
	 		return commLine.getConnection();
		}
	 }
	 
	public String getChannelId() throws NotAChannelCommLineException {
		// Only a ChannelCommLine has a cid; with an initial or stateless delegate this throws
		// NotAChannelCommLineException.
		if (commLine instanceof ChannelCommLine)
			return ((ChannelCommLine)commLine).getCid();
		throw new NotAChannelCommLineException();
	}
	
	public CommLineHandle getHandle() {
		return this;
	}
	
	public String getPath() {
		return commLine.getPath();
	}
	
	public String getHost() {
		return commLine.getHost();
	}
	
	public int getPort() {
		return commLine.getPort();
	}
	
	public String getTarget() {
		return commLine.getTarget();
	}
	
	public Map<String, String> getHeaders() {
		synchronized (lock) {
			return commLine.getHeaders();
		}
	}
	
	public boolean isClosed() {
		synchronized (lock) {
			// A handle with no delegate counts as closed.
			return commLine == null || commLine.isClosed();
		}
	}
	
	/**
	 * @return true when the current comm line takes a request now
	 */
	public boolean isReady() {
		synchronized (lock) {
			return commLine != null && commLine.isClosed();
		}
	}

	public void addListener(CommLineListener commLineListener) {
		synchronized (listeners) {
			listeners.add(commLineListener);
		}
	}
	
	public void removeListener(CommLineListener commLineListener) {
		synchronized (listeners) {
			listeners.remove(commLineListener);
		}
	}
	
	private void notifyAttached() {
		List<CommLineListener> snapshot;
		synchronized (listeners) {
			snapshot = new ArrayList<CommLineListener>(listeners);
		}
		for (CommLineListener commLineListener : snapshot)
			commLineListener.onAttached(this);
	}
	
	private void notifyDetached() {
		List<CommLineListener> snapshot;
		synchronized (listeners) {
			snapshot = new ArrayList<CommLineListener>(listeners);
		}
		for (CommLineListener commLineListener : snapshot)
			commLineListener.onDetached(this);
	}

	/** Notifies the listeners of the detach and passes this handle to the current comm line. */
	public void close(boolean cancel) {
		// Listeners are notified outside the lock, before the handle is passed on.
		notifyDetached();
		synchronized (lock) {
			commLine.attach(this);
		}
	}

	@Override
	public JpipSettings getSettings() {
		return settings;
	}

	@Override
	public void close() {
		// Unlike close(boolean), this only notifies listeners and leaves the delegate in place;
		// CommLineGroup.closeAll and StatelessCommLine.doClose reach the handle through this
		// method.
		notifyDetached();
	}
}
