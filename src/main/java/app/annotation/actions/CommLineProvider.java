package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipSettings;
import com.aurora.mscope.emapiclient.jpip.JpipTarget;
import com.aurora.mscope.emapiclient.jpip.exception.ProtocolNotSupportedException;

/**
 * Passed between objects for setting and getting a common CommLine.
 */
public final class CommLineProvider implements CommLineListener {
	private final SessionRegistry registry;
	private final JpipSettings settings;
	private final ServerAddress target;
	private ResponseHandlerRegistry factory;
	private CommLineHandle commLine = null;

	public CommLineProvider(SessionRegistry registry, ServerAddress target, JpipSettings settings) {
		this.registry = registry;
		this.settings = settings;
		this.target = target;
	}
	
	/**
	 * Must be set before the first getCommLine, because CommLineHandle asserts a non-null factory.
	 */
	public void setFactory(ResponseHandlerRegistry factory) {
		this.factory = factory;
	}
	
	/**
	 * Returns the CommLine of this instance. If it's not there yet, it will connect a new comm line.
	 * If the CommLine already exists, it is returned as is.
	 */
	public CommLineHandle getCommLine() throws ProtocolNotSupportedException {
		// If construction throws, commLine stays null, and the next call tries again.
		if (commLine == null) {
			commLine = new CommLineHandle(registry, new JpipTarget(target), settings, factory);
			// Registered so that onDetached can clear the cached handle.
			commLine.addListener(this);
		}
		return commLine;
	}

	public void close(boolean cancel) {
		if (commLine != null) {
			// close(cancel) notifies listeners, and onDetached already clears commLine; the second
			// check covers that case.
			commLine.close(cancel);
			if (commLine != null) {
				commLine.removeListener(this);
				commLine = null;
			}
		}
	}
	
	/**
	 * Called when the internal CommLine attaches this provider.
	 */
	@Override
	public void onAttached(CommLineHandle commLineHandle) {
	}
	
	/**
	 * Called when the CommLine detaches this provider.
	 */
	@Override
	public void onDetached(CommLineHandle commLineHandle) {
		// Only the handle this provider created is accepted; any other handle throws.
		if (commLineHandle == commLine) {
			commLineHandle.removeListener(this);
			commLine = null;
		}
		else
			throw new RuntimeException("Unknown commLine");
	}
}
