package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipRequest;
import com.aurora.mscope.emapiclient.jpip.JpipSettings;
import com.aurora.mscope.emapiclient.jpip.JpipTarget;
import com.aurora.mscope.emapiclient.jpip.exception.ProtocolNotSupportedException;
import com.aurora.mscope.emapiclient.network.exception.UnsupportedProtocolException;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * First comm line of a handle when no session exists for the target yet. It opens its own connection on creation and
 * hands it over to the channel or stateless comm line that follows it.
 */
public class InitialCommLine extends PersistentCommLine {
	private static final Logger log = Logger.getLogger(InitialCommLine.class);
	private final SessionRegistry registry;
	private final ConnectionFactory factory;
	private final RequestDispatcher client;
	private final HeaderState headerState;
  
	/**
	 * Opens the connection during construction. Throws ProtocolNotSupportedException when the
	 * factory does not support the target's protocol.
	 */
	InitialCommLine(SessionRegistry registry, ConnectionFactory factory, RequestDispatcher client, SessionHandle handle, JpipTarget target, JpipSettings settings) throws ProtocolNotSupportedException {
    super(handle, target);
    log.debug("Creating new initial comm line");
    this.registry = registry;
    this.factory = factory;
		this.client = client;
		headerState = new HeaderState(settings);
		openConnection(target);
	}

  private void openConnection(JpipTarget target) throws ProtocolNotSupportedException {
    Connection connection;
    try {
      // The cast goes through Object so it compiles; at runtime it succeeds only if the target
      // object is a ServerAddress.
      connection = factory.createConnection((ServerAddress) (Object) target);
    } catch (UnsupportedProtocolException e) {
      // The factory's exception is replaced by one naming the target.
      throw new ProtocolNotSupportedException(target);
    }
    setConnection(connection);
  }
	
  @Override
  void prepareRequest(JpipRequest request) {
  	super.prepareRequest(request);
  	// always append the header state's headers
  	headerState.appendHeaders(queryParams);
  }
  
  /**
   * Writes this comm line's headers and passes the request's source to the client.
   */
  @Override
	public void sendData(ResponseChannel request, Map<String, String> headers) {
		// Headers are written before dispatch. Only JpipRequest sources reach the data client;
		// other sources are ignored after logging.
		ResponseHeaderProcessor.process(this, headers);
		log.debug("Issuing data request for " + request);
		DataSource source = request.getSource();
    if (source instanceof JpipRequest)
			client.getRequestQueue().enqueue((JpipRequest)source);
	}
	
  /**
   * Opens a channel with the given cid on this comm line's connection.
   * 
   * @return the new channel, or <code>null</code> if no connection is available.
   */
  @Override
	public CommLine openChannel(JpipTarget target, String cid) {
  	// The channel takes over this line's connection, and finish(owner) hands the owner on. Returns
  	// null and creates nothing if no connection was opened.
  	Connection connection = getConnection();
  	if (connection != null) {
  		ChannelCommLine linkedChannel = new ChannelCommLine(registry, owner, target, connection, cid);
  		finish(owner);
  		return linkedChannel;
		}
  	log.info("No connection available");
  	return null;
	}

	@Override
	public CommLine openSession(JpipTarget target) {
		// The stateless line reuses this line's connection, and this line is finished for the
		// owner.
		StatelessCommLine session = new StatelessCommLine(owner, target, getConnection());
		finish(owner);
		return session;
	}

	@Override
	public String toString() {
		return super.toString() + " (InitialCommLine)";
	}
}
