package app.annotation.actions;

import java.util.Map;

/**
 * Hands an initial comm line over to the line its response headers ask for.
 */
final class ResponseHeaderProcessor {
    private ResponseHeaderProcessor() {
    }

    /**
     * A "JPIP-cnew: cid=...,path=...,transport=http" header (names case-insensitive) opens a channel
     * with that cid; without it the line opens a session for the target (a stateless line, from an
     * initial line). A new line becomes the delegate of the line's handle, which wakes the requests
     * waiting for it.
     */
    static void process(CommLineSource line, Map<String, String> headers) {
        String cid = null;
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if ("JPIP-cnew".equalsIgnoreCase(header.getKey()) && header.getValue() != null) {
                for (String field : header.getValue().split(",")) {
                    String[] pair = field.trim().split("=", 2);
                    if (pair.length == 2 && "cid".equalsIgnoreCase(pair[0].trim())) {
                        cid = pair[1].trim();
                    }
                }
            }
        }
        CommLine next = cid != null ? line.openChannel(line.getInfo(), cid) : line.openSession(line.getInfo());
        if (next != null) {
            line.getCommLine().setDelegate(next);
        }
    }
}
