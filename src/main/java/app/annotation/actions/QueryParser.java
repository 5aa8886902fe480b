package app.annotation.actions;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Reads a URL query into a map; the reverse of UrlQueries.append.
 */
final class QueryParser {
    private QueryParser() {
    }

    /**
     * Splits on '&' and then on the first '=', URL-decoding both sides as UTF-8. Empty pieces are
     * skipped and a piece without '=' maps to "".
     */
    static void parse(Map<String, String> into, String query) {
        for (String piece : query.split("&")) {
            if (piece.isEmpty()) {
                continue;
            }
            int eq = piece.indexOf('=');
            into.put(decode(eq < 0 ? piece : piece.substring(0, eq)), eq < 0 ? "" : decode(piece.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
