package com.aurora.mscope.emapiclient.jpip;

import app.annotation.actions.ServerAddress;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

/**
 * The JPIP server address and target of a comm line, taken from a server address setting.
 */
public final class JpipTarget implements ServerAddress {
    private final String scheme;
    private final String host;
    private final int port;
    private final String path;
    private final String query;

    public JpipTarget(ServerAddress address) {
        scheme = address.getProtocol();
        host = address.getHost();
        port = address.getPort();
        path = address.getPath();
        query = address.getQuery() == null ? "" : address.getQuery();
    }

    public String getScheme() {
        return scheme;
    }

    @Override
    public String getProtocol() {
        return scheme;
    }

    @Override
    public String getHost() {
        return host;
    }

    /** @return the port, or -1 if the address names none */
    @Override
    public int getPort() {
        return port;
    }

    @Override
    public String getPath() {
        return path;
    }

    /** @return the query string, "" rather than null */
    @Override
    public String getQuery() {
        return query;
    }

    /** @return the query's {@code target} value, otherwise the path */
    public String getTarget() {
        for (String pair : query.split("[?&]")) {
            if (pair.startsWith("target="))
                return URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
        }
        return path;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof JpipTarget))
            return false;
        JpipTarget t = (JpipTarget) o;
        return port == t.port && Objects.equals(scheme, t.scheme) && Objects.equals(host, t.host)
                && Objects.equals(path, t.path) && query.equals(t.query);
    }

    @Override
    public int hashCode() {
        return Objects.hash(scheme, host, port, path, query);
    }

    @Override
    public String toString() {
        return scheme + "://" + host + (port < 0 ? "" : ":" + port) + path + (query.isEmpty() ? "" : "?" + query);
    }
}
