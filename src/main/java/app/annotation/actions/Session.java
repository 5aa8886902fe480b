package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipSettings;
import com.aurora.mscope.emapiclient.jpip.JpipTarget;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Represents a logical session on one connection. This session may be backed by different channels.
 */
final class Session implements ConnectionListener {
  private static final Logger log = Logger.getLogger(Session.class);
  private final SessionRegistry registry;
  private final JpipTarget path;
  private Connection connection;
  /** A series of channels that where this session was split in. If the last one gets removed, the session gets closed as well. */
  private final List<ChannelCommLine> commLines;
  final HeaderState state;

  Session(SessionRegistry registry, JpipTarget path, JpipSettings settings, Connection connection) {
    this.registry = registry;
    this.path = path;
    this.connection = connection;
    // Registered so that onClosed runs when the connection closes; close() unregisters it.
    connection.addListener(this);
    commLines = new LinkedList<ChannelCommLine>();
    state = new HeaderState(settings);
  }
  
  public void addCommLine(ChannelCommLine commLine) {
    // A channel must share the session's path; otherwise a RuntimeException is thrown.
    if (!getPath().equals(SessionRegistry.sessionKey(commLine)))
      throw new RuntimeException("Comm line does not match session!");
    
    commLines.add(commLine);
    log.debug("Added comm line " + commLine);
  }
  
  public void removeCommLine(ChannelCommLine commLine) {
    if (!commLines.contains(commLine))
      throw new RuntimeException("Channel " + commLine.getChannelId() + " unknown!");
    commLines.remove(commLine);
    log.debug("Removed commLine " + commLine);
  }
  
  /**
   * The most recently added channel. Cloned comm lines use it as their parent. Throws when the
   * session has no channels.
   */
  public ChannelCommLine getLastCommLine() {
  	if (commLines.isEmpty())
  		throw new RuntimeException("No comm line available in session!");
  	return commLines.get(commLines.size() - 1);
  }
  
  public boolean hasCommLines() {
    return !commLines.isEmpty();
  }
  
  /**
   * Must not be called after close(), which sets the connection to null.
   */
  public boolean isOpen() {
  	return connection.isOpen();
  }
  
  /**
   * Closes this session and implicitly all it's remaining channel series.
   */
  public void close() {
    log.info("Closing session");
    // The listener is removed before the connection is cleared, so onClosed no longer fires for
    // this session.
    connection.removeListener(this);
    connection = null;
    closeCommLines();
  }

	String getPath() {
    return path.getPath();
  }
  
  public String toString() {
    return getPath();
  }
  
  @Override
  public void onClosed(Connection connection) {
    closeCommLines();
    // Unlike close(), this also unregisters the session's path and empties the channel list.
    registry.removeSession(this);
    commLines.clear();
  }

  private void closeCommLines() {
    // implicitly close all pending channels
    Object[] snapshot;
		// A snapshot taken under the lock, so closeAll callbacks cannot alter the list being
		// iterated.
		synchronized (this) {
			snapshot = commLines.toArray();
		}
    for (Object commLine : snapshot) {
      ((ChannelCommLine)commLine).closeAll();
    }
  }

	public Connection getConnection() {
		return connection;
	}

	public JpipTarget getTargetPath() {
		return path;
	}
  
  
}
