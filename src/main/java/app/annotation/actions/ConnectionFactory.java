package app.annotation.actions;

import com.aurora.mscope.emapiclient.network.exception.UnsupportedProtocolException;

/**
 * Opens HTTP connections to JPIP servers.
 */
public class ConnectionFactory {
    /**
     * @throws UnsupportedProtocolException unless the address is http or https
     */
    public Connection createConnection(ServerAddress address) throws UnsupportedProtocolException {
        String protocol = address.getProtocol();
        if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
            throw new UnsupportedProtocolException(protocol);
        }
        return new Connection(address);
    }
}
