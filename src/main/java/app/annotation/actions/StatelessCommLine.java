/*
 * Comm line without a channel id: each request carries the target path plus the header state's
 * headers, which are built from the owner's settings. Closing it closes its owning handle.
 */
package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipRequest;
import com.aurora.mscope.emapiclient.jpip.JpipTarget;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class StatelessCommLine extends StreamingCommLine {
	private static final Logger log = Logger.getLogger(StatelessCommLine.class);
	private final SessionHandle owner;
	/** Required for append headers. */
	private final HeaderState headerState;
	
	StatelessCommLine(SessionHandle owner, JpipTarget target, Connection connection) {
		super(target, connection);
		log.debug("Creating new stateless comm line");
		this.owner = owner;
		headerState = new HeaderState(owner.getSettings());
	}
  
  @Override
	public void send(RequestDispatcher dispatcher, CommLineHandle handle, ResponseHandler handler, JpipRequest request) {
		log.debug("Issuing stateless request for " + request);
		fillPathHeaders();
		RequestJob job = new DefaultRequestJob(dispatcher, request);
		job.setCommLine(handle);
		job.setHandler(handler);
		job.start();
	}
	
	private void fillPathHeaders() {
		// A new map for each send drops every parameter from earlier requests, so only the path
		// and the current headers go out.
		queryParams = new HashMap<String, String>();
		queryParams.put("path", path);
		headerState.appendHeaders(queryParams);
	}
	
  @Override
	public String toString() {
    return super.toString() + " (StatelessCommLine)";
  }

	@Override
	void doClose() {
		owner.close();
	}

	/**
	 * Stateless lines keep no group of handles, so finishing needs no bookkeeping.
	 */
	@Override
	void doFinish(SessionHandle handle) {
	}
}
