package app.annotation.actions;

import com.aurora.mscope.common.media.Strings;
import com.aurora.mscope.emapiclient.jpip.JpipTarget;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Abstract implementation of a JPIPCommLine.
 *
 */
abstract class CommLine implements JPIPCommLine, ConnectionListener
{
    /** Apache log4j logger.*/
    private static final Logger LOG = Logger.getLogger(CommLine.class);

    /** Connection path.*/
    String path;

    /** Connection host.*/
    String host;

    /** Connection port.*/
    int port;

    /** Connection protocol.*/
    String scheme;

    /** Link between the line and connection.*/
    private Connection connection;

    /** Connection info the line was created from.*/
    private final JpipTarget info;

    /** Dictionary of query parameters.*/
    Map<String, String> queryParams;

    /**
     * Constructor based on standard info.
     * @param info to set
     */
    CommLine(JpipTarget info)
    {
        this.info = info;
        this.host = info.getHost();
        this.scheme = info.getScheme();
        this.port = info.getPort();
        this.path = info.getPath();

        // split the query string into the map
        this.queryParams = new HashMap<String, String>();

        // getQuery must not return null.
        String queryString = info.getQuery();

        // Splits on '?' and '&' and skips empty pieces. Only pairs with exactly one '=' are kept.
        // For example "?a=1&&b=2&c&k=" gives {a=1, b=2}, and both "c" and "k=" are logged as
        // illegal.
        for (String pair : queryString.split("[\\?&]"))
        {
            if (Strings.isEmpty(pair))
            {
                continue;
            }

            String[] values = pair.split("=");
            if (values.length == 2)
            {
                // For a duplicate key the later value wins.
                this.queryParams.put(values[0], values[1]);
            }
            else
            {
                CommLine.LOG.error("Illegal query parameter format: " + pair);
            }
        }

        CommLine.LOG.debug(
            "Setting parameters to " + this.scheme + "://" + this.host
            + ":" + this.port + this.path);
    }

    /**
     * Attaches a network connection to the line and registers the line with it.
     * @param conn to be connected
     */
    void setConnection(Connection conn)
    {
        CommLine.LOG.debug("Setting network connection to " + conn);

        // A null connection is ignored and any existing connection is kept.
        if (conn != null)
        {
            conn.addListener(this);
        	this.connection = conn;
        }
    }

    /**
     * Hook called before the connection is released; does nothing by default.
     */
	protected void onRelease()
	{
	}

    /**
     * Disconnects the network connection from the line.
     */
    private void clearConnection()
    {
        CommLine.LOG.debug("Unsetting network connection");

        if (this.connection != null)
        {
        	this.connection.removeListener(this);
        	this.connection = null;
        }
    }

    @Override
    public Connection getConnection()
    {
        return this.connection;
    }

    @Override
    public Map<String, String> getHeaders()
    {
        // Returns the live parameter map, so entries added by prepareRequest show up here.
        return this.queryParams;
    }

    /**
     * Check the info structure holding informational stuff.
     *
     * @return info setting about communicaion line
     */
    public JpipTarget getInfo()
    {
        return this.info;
    }

    @Override
    public String getScheme()
    {
        return this.scheme;
    }

    @Override
    public String getPath()
    {
        return this.path;
    }

    @Override
    public String getHost()
    {
        return this.host;
    }

    @Override
    public int getPort()
    {
        return this.port;
    }

    @Override
    public String getTarget()
    {
        return this.path;
    }

    @Override
    public String toString()
    {
        return "CommLine for " + this.scheme + "://" + this.host
        + ":" + this.port + this.path;
    }

    /**
     * Finishes the line for a session and releases its connection.
     */
    public final void finish(SessionHandle handle)
    {
        // Order: subclass finish, hook, then detaching the connection, so doFinish and onRelease
        // still see the connection.
        doFinish(handle);
        onRelease();
        clearConnection();
    }

    /**
     * Finishes the line for a comm line that is a session handle.
     * @param line carried over
     */
    @Override
    public void attach(CommLineHandle line)
    {
        // The line must be a SessionHandle, otherwise ClassCastException.
        finish((SessionHandle)line);
    }

    /**
     * Closes the line and releases its connection.
     */
    public final void onClosed(Connection conn)
    {
        // Clears this line's own connection, whatever conn is passed.
        doClose();
        onRelease();
        clearConnection();
    }

    abstract void doClose();

    abstract void doFinish(SessionHandle handle);
}
