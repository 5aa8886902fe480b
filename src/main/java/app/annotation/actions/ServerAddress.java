package app.annotation.actions;

/**
 * Where a server is reached: the JPIP server address setting that ConnectionFactory connects to.
 */
public interface ServerAddress {
    String getProtocol();

    String getHost();

    /**
     * @return the port, or -1 when the address names none
     */
    int getPort();

    String getPath();

    /**
     * @return the query, never null ("" when there is none)
     */
    String getQuery();
}
