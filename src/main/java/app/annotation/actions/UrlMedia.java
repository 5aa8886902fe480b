/*
 * A media set addressed by a URL, with its query parameters parsed into a read-only map. The
 * constructor rejects a missing URL or identifier, parses the query, then rebuilds a non-file URL
 * from its protocol, host, optional port and path with those parameters appended. Parts outside
 * these, such as a fragment or user info, are not carried into the rebuilt URL. File URLs are kept
 * as given.
 */
package app.annotation.actions;

import com.aurora.mscope.common.http.UrlQueries;
import com.aurora.mscope.common.media.TextUtil;
import com.aurora.mscope.common.mediaset.AbstractMediaSet;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A mediaset that loads media based on URLs
 */
public class UrlMedia extends AbstractMediaSet {
    private final URL url;
    private final Map<String,String> queryParams;
    private final MediaIdentifier identifier;

    public UrlMedia(File file) {
        // A file that cannot become a URL yields null here, which the main constructor then
        // rejects with an IllegalArgumentException.
        this(toUrl(file), MediaIdentifiers.fromPath(file.getPath()));
    }

    public UrlMedia(URL url, MediaIdentifier identifier) {
        if(url == null) {
            throw new IllegalArgumentException("Media URL cannot be null");
        }
        // MediaIdentifier.NONE is refused just like null.
        if(identifier == null || identifier == MediaIdentifier.NONE) {
            throw new IllegalArgumentException("Global media identifier cannot be null");
        }
        this.identifier = identifier;
        // Parsed from the original URL before the rebuild, and wrapped so callers cannot change
        // the map.
        this.queryParams = Collections.unmodifiableMap(parseQuery(url));
        try {
            this.url = buildUrl(url, queryParams);
        }
        catch(Exception e) {
            // Encoding and malformed URL errors from the rebuild are rethrown unchecked.
            throw new IllegalArgumentException(e);
        }
    }

    public MediaIdentifier identifier() {
        return identifier;
    }

    public URL url() {
        return url;
    }

    public Map<String,String> queryParams() {
        return queryParams;
    }

    private static Map<String,String> parseQuery(URL url) {
        Map<String,String> queryParams = new HashMap<String,String>();
        // With no query, the map stays empty.
        if(!TextUtil.isEmpty(url.getQuery())) {
            QueryParser.parse(queryParams, url.getQuery());
        }
        return queryParams;
    }

    private static URL buildUrl(URL url, Map<String,String> queryParams)
            throws UnsupportedEncodingException, MalformedURLException {
        if("file".equalsIgnoreCase(url.getProtocol())) {
            // File URLs are returned unchanged, query included.
            return url;
        }
        else if(url.getPort() >= 0) {
            return new URL(UrlQueries.append(
                    url.getProtocol() + "://" +
                            url.getHost() +
                            ":" + url.getPort() +
                            url.getPath(),
                    queryParams));
        }
        else {
            return new URL(UrlQueries.append(
                    url.getProtocol() + "://" +
                            url.getHost() +
                            url.getPath(),
                    queryParams));
        }
    }

    private static URL toUrl(File file) {
        try {
            return file.toURI().toURL();
        }
        catch(MalformedURLException e) {
            // Returns null instead of throwing, so the calling constructor reports the problem.
            return null;
        }
    }
}
