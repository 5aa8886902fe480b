/*
 * Starting comm line for a handle whose target already has an open session: it reuses that
 * session's connection, and its requests carry the target and the cid of the session's last
 * channel. openChannel adds a further channel to the same session, while openSession gives the
 * caller the existing parent channel instead of creating a new one.
 */
package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipRequest;
import com.aurora.mscope.emapiclient.jpip.JpipTarget;

import org.apache.log4j.Logger;

/**
 * Initial comm line that reuses an existing session: new channels are opened within that session, and a session request
 * for the same target is answered with the session's channel.
 */
public final class ClonedInitialCommLine extends PersistentCommLine {
    private static final Logger log = Logger.getLogger(ClonedInitialCommLine.class);
    private final SessionRegistry registry;
    private final Session session;
    private final ChannelCommLine parentChannel;

	ClonedInitialCommLine(SessionRegistry registry, SessionHandle handle, JpipTarget target, Connection connection, ChannelCommLine parentChannel, Session session) {
		super(handle, target);
		// getLastCommLine throws if the session holds no channel, so construction needs a session
		// with at least one channel.
		log.debug("Creating new initial comm line, based on " + session.getLastCommLine());
        this.registry = registry;
        this.session = session;
        this.parentChannel = parentChannel;
        setConnection(connection);
    }
    
    @Override
    void prepareRequest(JpipRequest request) {
    	super.prepareRequest(request);
    	String target = getInfo().getTarget();
    	// Leading slashes are stripped, so "//a/b.jp2" becomes "a/b.jp2".
    	while (target.startsWith("/"))
    		target = target.substring(1);
    	queryParams.put("target", target);
    	queryParams.put("cid", parentChannel.getCid());
    }

    @Override
    public CommLine openChannel(JpipTarget target, String cid) {
        return new ChannelCommLine(registry, owner, target, getConnection(), cid, session);
    }

    @Override
    public CommLine openSession(JpipTarget target) {
        if (!target.equals(parentChannel.getInfo()))
            throw new RuntimeException("Targets do not match");
        parentChannel.addCommLine(owner);
        return parentChannel;
    }

    @Override
    public String toString() {
        return super.toString() + " (ClonedInitialCommLine)";
    }

}
