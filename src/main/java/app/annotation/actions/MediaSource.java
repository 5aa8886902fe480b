package app.annotation.actions;

import java.net.URL;
import java.util.Collections;
import java.util.Map;

public interface MediaSource extends Comparable<MediaSource> {
    /**
     * Placeholder source with identifier NONE, no URL and no query parameters.
     */
    static final MediaSource NO_OP = new NoOpMediaSource();

    /**
     * Get the media identifier
     *
     * @return A media identifier
     */
    MediaIdentifier identifier();

    /**
     * Get the URL of this media set, if available
     *
     * @return The URL, or null if not available
     */
    URL url();

    /**
     * Get the data source query parameters, if
     * applicable
     *
     * @return The query parameters
     */
    Map<String,String> queryParams();

    static final class NoOpMediaSource implements MediaSource {
        @Override
        public MediaIdentifier identifier() {
            return MediaIdentifier.NONE;
        }

        @Override
        public URL url() {
            return null;
        }

        @Override
        public Map<String, String> queryParams() {
            return Collections.EMPTY_MAP;
        }

        @Override
        public boolean equals(Object obj) {
            // Equal only to the shared NO_OP instance.
            return obj == NO_OP;
        }

        public int compareIdentity(MediaSource other) {
            // Orders by hash code. Example: hashes 7 and 3 give a positive result, so this sorts
            // after the other source.
            return Integer.compare(this.hashCode(), other.hashCode());
        }

        @Override
        public int compareTo(MediaSource other) {
            return compareIdentity(other);
        }
    }
}
