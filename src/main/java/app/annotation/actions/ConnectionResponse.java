/*
 * Exposes an HttpURLConnection's status, headers, length and type through ResponseInfo, reading
 * each straight from the connection on every call.
 */
package app.annotation.actions;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * The status and headers of an HTTP connection's response.
 */
class ConnectionResponse implements ResponseInfo {
    private final HttpURLConnection connection;

    ConnectionResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public int getStatus() {
        try {
            return connection.getResponseCode();
        } catch (IOException e) {
            // A failure to read the status gives -1 instead of an exception.
            return -1;
        }
    }

    @Override
    public String getHeader(String name) {
        return connection.getHeaderField(name);
    }

    @Override
    public long getContentLength() {
        // -1 when the length is not known.
        return connection.getContentLengthLong();
    }

    @Override
    public String getContentType() {
        return connection.getContentType();
    }
}
