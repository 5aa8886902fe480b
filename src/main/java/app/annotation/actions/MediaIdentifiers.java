/*
 * Converts between protocol messages and media identifiers or sources. An empty identifier string
 * maps to MediaIdentifier.NO_OP. A reference becomes a URL-backed source only when both its URL
 * and its identifier are present, and otherwise it is MediaSource.NO_OP. A malformed URL is
 * rethrown as IllegalArgumentException.
 */
package app.annotation.actions;

import com.aurora.mscope.common.media.StringUtil;
import com.aurora.mscope.media.comm.service.GeneralProtos;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class MediaIdentifiers {

	public static MediaIdentifier parseIdentifier(GeneralProtos.GlobalMediaIdentifierMsg idMsg) {
		String value = idMsg.getId();
		if (!StringUtil.isEmpty(value)) {
			return IdentifierFactory.fromString(value);
		} else {
			return MediaIdentifier.NO_OP;
		}
	}

	/**
	 * The identifier of a local file: its absolute path.
	 */
	public static MediaIdentifier fromPath(String path) {
		// A relative path is resolved against the working directory, so "a.txt" run from /data
		// gives the identifier for /data/a.txt.
		return IdentifierFactory.fromString(new File(path).getAbsolutePath());
	}

	public static GeneralProtos.GlobalMediaIdentifierMsg toIdentifierMsg(MediaIdentifier id) {
		return GeneralProtos.GlobalMediaIdentifierMsg.newBuilder().setId(id.getValue()).build();
	}

	public static MediaSource parseReference(GeneralProtos.MediaReferenceMsg refMsg) {
		String url = refMsg.getUrl();
		MediaIdentifier id = parseIdentifier(refMsg.getIdentifier());
		if (!StringUtil.isEmpty(url) && id != MediaIdentifier.NO_OP) {
			try {
				return new UrlMedia(new URL(url), id);
			} catch (MalformedURLException e) {
				throw new IllegalArgumentException(e);
			}
		} else {
			return MediaSource.NO_OP;
		}
	}
}
