/*
 * Keeps open sessions grouped by target path and decides how a new handle starts. It either reuses
 * the first open session for the path through a ClonedInitialCommLine, or opens a fresh connection
 * with an InitialCommLine. Channel constructors call createSession or attachCommLine to register
 * themselves. Channel release calls detachCommLine, which closes and drops a session once its last
 * channel leaves, and Session.onClosed calls removeSession. Both of these delete a path key whose
 * list has emptied.
 */
package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipSettings;
import com.aurora.mscope.emapiclient.jpip.JpipTarget;
import com.aurora.mscope.emapiclient.jpip.exception.ProtocolNotSupportedException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Manages sessions and channels.
 */
public final class SessionRegistry {
	private static final Logger log = Logger.getLogger(SessionRegistry.class);
	private final ConnectionFactory factory;
	/**
	 * Null until setClient is called; openChannel passes the current value to each InitialCommLine
	 * it builds.
	 */
	private RequestDispatcher client;
	private final Map<String, List<Session>> sessionsByPath; 

	public SessionRegistry(ConnectionFactory factory) {
		this.factory = factory;
		sessionsByPath = new HashMap<String, List<Session>>();
	}
	
	public void setClient(RequestDispatcher client) {
		this.client = client;
	}
	
	CommLineSource openChannel(SessionHandle handle, JpipTarget target, JpipSettings settings) throws ProtocolNotSupportedException {
		// check if there is an existing session for this target, and use it if any
		Session session = null;
		List<Session> sessions = sessionsByPath.get(pathKey(target));
		if (sessions != null) {
			// Stale sessions at the head of the list, whose connection is no longer open, are
			// closed and removed until an open one is found. If all of them are stale, the list is
			// left empty and a new connection is opened below.
			while (!sessions.isEmpty() && session == null) {
				session = sessions.get(0);
				if (session != null && !session.isOpen()) {
					session.close();
					sessions.remove(session);
					session = null;
				}
			}

			if (session != null)
				return new ClonedInitialCommLine(this, handle, session.getTargetPath(), session.getConnection(), session.getLastCommLine(), session);
		}
		
		return new InitialCommLine(this, factory, client, handle, target, settings);
	}

  Session createSession(ChannelCommLine channel, JpipSettings settings) {
		String path = sessionKey(channel);
		if (!sessionsByPath.containsKey(path)) {
	  	sessionsByPath.put(path, new LinkedList<Session>());
		}
		// New sessions are appended, while openChannel takes index 0, so the oldest open session
		// for a path is reused first.
		Session session = new Session(this, channel.getInfo(), settings, channel.getConnection());
  	session.addCommLine(channel);
  	sessionsByPath.get(path).add(session);
  	log.debug("Registered new session " + session + " for channel " + channel);
  	return session;
  }
	
  void attachCommLine(ChannelCommLine channel, Session session) {
		String path = sessionKey(channel);
		if (!sessionsByPath.containsKey(path)) {
			throw new RuntimeException("No session-list for channel's path available!");
		}
		if (!sessionsByPath.get(path).contains(session)) {
			throw new RuntimeException("Specified session is unknown!");
		}
		session.addCommLine(channel);
		log.debug("Added channel " + channel + " to session " + session);
	}
	
  void detachCommLine(ChannelCommLine channel, Session session) {
  	String path = sessionKey(channel);
		if (!sessionsByPath.containsKey(path)) {
			throw new RuntimeException("No session-list for channel's path available!");
		}
		if (!sessionsByPath.get(path).contains(session)) {
			throw new RuntimeException("Specified session is unknown!");
		}
		// remove commline from session
		session.removeCommLine(channel);
		log.debug("Removed channel " + channel + " from session " + session);
		// Example: a session with one channel empties here, is closed and leaves the list. If it
		// was the path's only session, the key is removed too, and the next openChannel for that
		// path opens a new connection.
		if (!session.hasCommLines()) {
			// no more commlines are attached in the session, close it.
			session.close();
			sessionsByPath.get(path).remove(session);
			log.debug("Removed empty session " + session);
		}
		if (sessionsByPath.get(path).size() == 0)
			sessionsByPath.remove(path);
	}
  
	void removeSession(Session session) {
		// Drops only this session; an emptied path list is removed too, as in detachCommLine.
		List<Session> sessions = sessionsByPath.get(session.getPath());
		if (sessions != null) {
			sessions.remove(session);
			if (sessions.isEmpty())
				sessionsByPath.remove(session.getPath());
		}
  }
	
	/**
	 * Sessions are matched by getPath() alone, so targets with equal paths share sessions.
	 */
	private static String pathKey(JpipTarget target) {
		return target.getPath();
	}

	static String sessionKey(ChannelCommLine channel) {
		return pathKey(channel.getInfo());
	}
}
