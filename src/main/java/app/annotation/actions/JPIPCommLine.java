package app.annotation.actions;

import com.aurora.mscope.emapiclient.jpip.JpipRequest;
import com.aurora.mscope.emapiclient.jpip.exception.JPIPConnectionException;

import java.util.Map;

/**
 * A comm line acts as proxy and request dispatcher.
 * 
 * The JPIP target of a comm line is fixed upon creation.
 */
public interface JPIPCommLine {
	public boolean isClosed();
	
	public Map<String, String> getHeaders();
	
	public Connection getConnection();
	
	/**
	 * @return the start path of the this CommLine's URI.
	 */
	public String getPath();
	
	/**
	 * @return the host's name as defined in the original request URI.
	 */
	public String getHost();
	
	/**
	 * @return the port as defined in the original request URI.
	 */
	public int getPort();

	/** @return the requested target for the JPIP path. */
	public String getTarget();

	/**
	 * CommLineHandle.send catches JPIPConnectionException and passes it to the result handler's
	 * onError instead of rethrowing.
	 */
	public void send(RequestDispatcher requestDispatcher, CommLineHandle commLineHandle, ResponseHandler resultHandler, JpipRequest request) throws JPIPConnectionException;
	
	public void sendData(ResponseChannel request, Map<String, String> headers);
	
	/**
	 * Receives the handle being closed by CommLineHandle.close(boolean); ChannelCommLine starts an
	 * attach job before delegating.
	 */
	public void attach(CommLineHandle handle);

	/** @return the URL scheme of the line. */
	public String getScheme();

}
