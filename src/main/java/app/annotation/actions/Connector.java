package app.annotation.actions;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Opens a GET with connect and read timeouts (the setting "app.download.timeout", in ms, default
 * 30000); a timeout becomes a ConnectException saying "timed out".
 */
class Connector {
    private static final int TIMEOUT_MS = 30000;

    private final URL url;
    private HttpURLConnection connection;

    Connector(URL url) {
        this.url = url;
    }

    /**
     * Connects and waits for the response headers.
     */
    void connect() throws IOException {
        connection = (HttpURLConnection) url.openConnection();
        int timeout = Integer.getInteger("app.download.timeout", TIMEOUT_MS);
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        try {
            connection.getResponseCode();
        } catch (SocketTimeoutException e) {
            throw new ConnectException("Connection to " + url + " timed out");
        }
    }

    HttpURLConnection getConnection() {
        return connection;
    }
}
