/*
 * Gives server locations value equality: two locations are equal when protocol, host, port, path
 * and query all match, and hashCode hashes the same five parts, so equal locations hash alike.
 */
package app.annotation.actions;

import com.aurora.mscope.common.Location;

import java.util.Objects;

/**
 * A server location; two locations with the same parts are equal.
 */
public abstract class AbstractLocation implements ServerAddress, Location {
    @Override
    public boolean equals(Object o) {
        // Only AbstractLocation is checked, so instances of two different subclasses with the same
        // parts are equal.
        if (!(o instanceof AbstractLocation)) {
            return false;
        }
        AbstractLocation other = (AbstractLocation) o;
        return Objects.equals(getProtocol(), other.getProtocol()) && Objects.equals(getHost(), other.getHost())
                && getPort() == other.getPort() && Objects.equals(getPath(), other.getPath())
                && Objects.equals(getQuery(), other.getQuery());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getProtocol(), getHost(), getPort(), getPath(), getQuery());
    }
}
