package app.annotation.actions;

import com.aurora.mscope.common.http.DownloadException;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A download of an http or https URL.
 */
abstract class DownloadBase implements DownloadTask {
    private final URL url;

    /**
     * The content length is not kept: nothing reads it.
     *
     * @throws DownloadException for a null or non-http(s) URL
     */
    DownloadBase(URL url, ContentLength contentLength) throws DownloadException {
        if (url == null || !url.getProtocol().matches("https?")) {
            throw new DownloadException(new MalformedURLException("Not an http(s) URL: " + url));
        }
        this.url = url;
    }

    protected URL getUrl() {
        return url;
    }

    protected Connector createConnector() {
        return new Connector(url);
    }
}
