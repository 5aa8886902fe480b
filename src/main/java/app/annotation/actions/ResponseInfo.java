package app.annotation.actions;

/**
 * What is known about an HTTP response besides its body.
 */
public interface ResponseInfo {
    int getStatus();

    /**
     * @return the header's value, or null when the response has no such header
     */
    String getHeader(String name);

    /**
     * @return the body length, or -1 when unknown
     */
    long getContentLength();

    String getContentType();
}
