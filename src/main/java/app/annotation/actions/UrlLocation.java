/*
 * Location backed by a URL, exposing its parts through the URL's own accessors.
 */
package app.annotation.actions;

import java.net.URL;

public class UrlLocation extends AbstractLocation {
	private final URL url;

	public UrlLocation(URL anUrl) {
		url = anUrl;
	}

	public String getUrlString() {
		return url.toString();
	}

	public String getHost() {
		return url.getHost();
	}

	public String getProtocol() {
		return url.getProtocol();
	}

	public String getPath() {
		return url.getPath();
	}

	public int getPort() {
		// The URL reports -1 when no explicit port is set.
		return url.getPort();
	}

	public String getQuery() {
		String query = url.getQuery();
		// A missing query becomes an empty string.
		return query != null ? query : "";
	}
}
