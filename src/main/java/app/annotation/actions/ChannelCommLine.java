package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipRequest;
import com.aurora.mscope.emapiclient.jpip.JpipTarget;

import org.apache.log4j.Logger;

/**
 * Comm line bound to a JPIP channel. Requests are sent with the channel's id ("cid") that was assigned by the server.
 */
public final class ChannelCommLine extends StreamingCommLine {
	private static final Logger log = Logger.getLogger(ChannelCommLine.class);
	private final SessionRegistry registry;
	private final Session session;
	private String cid;
	/** All commLines for this channel. It will at least have once element: The one, that opened the channel. */
	private CommLineGroup commLines;

	/**
	 * To be called when a new channel gets opened outside of an already existing session.
	 */
	ChannelCommLine(SessionRegistry registry, SessionHandle handle, JpipTarget target, Connection connection, String cid) {
		// The target comes from the super constructor; createSession below reads it to find the
		// session's path and to share its connection.
		super(target, connection);
		this.registry = registry;
		log.debug("Creating new channel comm line #" + cid + " outside session");
		// Must run before createSession, because the group and the cid have to exist by the time
		// the registry stores this channel in a session.
		initChannel(handle, cid);
		// Always creates and registers a new session with this channel as its only member, even if
		// another session exists for the same path.
		session = registry.createSession(this, handle.getSettings());
	}

	/** To be called for new channels within an existing session. */
	ChannelCommLine(SessionRegistry registry, SessionHandle handle, JpipTarget target, Connection connection, String cid, Session session) {
		super(target, connection);
		this.registry = registry;
		log.debug("Creating new channel #" + cid + " within session");
		initChannel(handle, cid);
        this.session = session;
        // Throws unless the session is already registered under this channel's path.
        registry.attachCommLine(this, session);
	}

	@Override
	protected void onRelease() {
		// Leaving the session; if this was its last channel, the registry closes the session and
		// drops it. A session whose connection closed has dropped its channels already.
		if (session.hasCommLines())
			registry.detachCommLine(this, session);
	}

	@Override
	public void attach(CommLineHandle handle) {
		// The attach job is started before the base class records the handle.
		AttachJob attachJob = new AttachJob();
		attachJob.setCommLine(handle);
		attachJob.start();
		super.attach(handle);
	}

	/**
	 * Initializes this channel with the cid that was assigned by the server.
	 * @param cid The channel's ID.
	 */
	private void initChannel(SessionHandle handle, String cid) {
		this.cid = cid;
		// Every request on this line carries the server-assigned cid.
		queryParams.put("cid", cid);
		commLines = new CommLineGroup();
		commLines.add(handle);
	}

    @Override
	public void send(RequestDispatcher dispatcher, CommLineHandle handle, ResponseHandler handler, JpipRequest request) {
		log.debug("Issuing session based request on CID " + cid + " for " + request);
		// The session's header state is written into the shared query parameters before each
		// request is queued.
		session.state.appendChannelHeaders(queryParams);
		RequestJob job = new DefaultRequestJob(dispatcher, request);
		job.setCommLine(handle);
		job.setHandler(handler);
		job.start();
	}

	/**
	 * @return the channel's id assigned by the server.
	 */
	String getCid() {
		return cid;
	}

	@Override
	public String toString() {
		return super.toString() + " (ChannelCommLine)";
	}

	public String getChannelId() {
		return cid;
	}
	
	public void closeAll() {
		commLines.closeAll();
	}

	@Override
	void doClose() {
		// Closing the channel closes every handle in the group, not only the one that opened it.
		commLines.closeAll();
	}

	public void addCommLine(SessionHandle handle) {
		commLines.add(handle);
	}

	@Override
	public void doFinish(SessionHandle handle) {
		// Finishing only drops the handle from the group; the channel itself stays open.
		commLines.remove(handle);
	}
}
