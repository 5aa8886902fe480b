// Stand-in for the JPIP image server: serves a JPEG 2000 file as JPP-stream data bins over HTTP on this machine.
package com.aurora.mscope.emapiclient.jpip.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;

/**
 * Stand-in for the JPIP image server (ISO/IEC 15444-9 over HTTP) that the JPIP client streams from.
 * It serves one real JPEG 2000 file on 127.0.0.1: its codestream's main header as the main-header
 * data bin (class 6) and each tile's tile-parts as a tile data bin (class 4, id = tile index), for
 * the tiles the view window (fsiz, roff, rsiz) covers; no precincts are computed. Replies are
 * JPP-streams ending in an EOR message (1 image done, 2 window done, 4 byte limit {@code len}).
 * {@code cnew=http} opens a channel ({@code JPIP-cnew} header); a channel remembers what it sent,
 * so a cut reply resumes on the next request; {@code cclose} closes it. Without channels every
 * request is answered statelessly. Run: {@code main <port> <file.jp2> [stateless]}.
 */
public final class JpipServerStandIn implements Closeable {
    private static final Logger LOG = Logger.getLogger(JpipServerStandIn.class);
    private static final int MAIN_HEADER = 6;
    private static final int TILE = 4;

    private final HttpServer server;
    private final String name;
    private final boolean channels;
    private final byte[] mainHeader;
    private final Map<Integer, ByteArrayOutputStream> tiles = new HashMap<>();
    /** Xsiz, Ysiz, XOsiz, YOsiz, XTsiz, YTsiz, XTOsiz, YTOsiz of the SIZ marker. */
    private final long[] siz = new long[8];
    /** Bytes sent per data bin, per open channel; channels of one session share the map. */
    private final Map<String, Map<Long, Integer>> models = new HashMap<>();
    private final BlockingQueue<Map<String, String>> requests = new LinkedBlockingQueue<>();
    private int nextCid;

    /**
     * Reads the file and starts serving it; port 0 picks a free port.
     * @param channels false for a server that opens no channels
     */
    public JpipServerStandIn(File jp2, int port, boolean channels) throws IOException {
        this.name = jp2.getName();
        this.channels = channels;
        byte[] cs = codestream(Files.readAllBytes(jp2.toPath()));
        int pos = 2;
        while (u16(cs, pos) != 0xFF90) {
            if (u16(cs, pos) == 0xFF51)
                for (int i = 0; i < 8; i++)
                    siz[i] = u32(cs, pos + 6 + 4 * i);
            pos += 2 + u16(cs, pos + 2);
        }
        mainHeader = Arrays.copyOf(cs, pos);
        while (u16(cs, pos) == 0xFF90) {
            long psot = u32(cs, pos + 6);
            int end = psot == 0 ? cs.length - 2 : pos + (int) psot;
            tiles.computeIfAbsent(u16(cs, pos + 4), k -> new ByteArrayOutputStream()).write(cs, pos, end - pos);
            pos = end;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        LOG.info("JPIP server stand-in for " + name + " on port " + getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** @return the query fields of each request answered so far, in order */
    public BlockingQueue<Map<String, String>> requests() {
        return requests;
    }

    /** @return the number of open channels */
    public synchronized int openChannels() {
        return models.size();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String target = q.get("target");
        String cid = q.get("cid");
        Map<Long, Integer> model = cid == null ? new HashMap<>() : models.get(cid);
        if (target != null && !target.equals(name)) {
            reply(ex, 404, "text/plain", ("Unknown target " + target).getBytes(StandardCharsets.UTF_8));
        } else if (model == null) {
            reply(ex, 400, "text/plain", ("Unknown channel " + cid).getBytes(StandardCharsets.UTF_8));
        } else if (q.containsKey("cclose")) {
            models.keySet().removeAll(Arrays.asList(q.get("cclose").split(",")));
            reply(ex, 200, "text/plain", new byte[0]);
        } else {
            if (channels && q.containsKey("cnew") && Arrays.asList(q.get("cnew").split(",")).contains("http")) {
                String id = "C" + (++nextCid);
                models.put(id, model);
                ex.getResponseHeaders().set("JPIP-cnew", "cid=" + id + ",path=" + ex.getRequestURI().getPath()
                        + ",transport=http");
            }
            reply(ex, 200, "image/jpp-stream", stream(model, q));
        }
        requests.add(q);
    }

    /** Writes the window's bins the client lacks, up to {@code len} bytes of bin data, then EOR. */
    private byte[] stream(Map<Long, Integer> model, Map<String, String> q) {
        long budget = q.containsKey("len") ? Long.parseLong(q.get("len")) : Long.MAX_VALUE;
        List<Integer> window = windowTiles(q);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int reason = 2;
        for (int i = -1; i < window.size() && reason != 4; i++) {
            int cls = i < 0 ? MAIN_HEADER : TILE;
            long id = i < 0 ? 0 : window.get(i);
            byte[] data = i < 0 ? mainHeader : tiles.get(window.get(i)).toByteArray();
            long key = ((long) cls << 40) | id;
            int sent = model.getOrDefault(key, 0);
            if (sent < data.length && budget <= 0) {
                reason = 4;
            } else if (sent < data.length) {
                int n = (int) Math.min(data.length - sent, budget);
                message(out, cls, id, sent, data, n);
                model.put(key, sent + n);
                budget -= n;
            }
        }
        if (reason == 2 && complete(model))
            reason = 1;
        out.write(0);
        out.write(reason);
        out.write(0);
        return out.toByteArray();
    }

    private boolean complete(Map<Long, Integer> model) {
        if (model.getOrDefault((long) MAIN_HEADER << 40, 0) != mainHeader.length)
            return false;
        for (Map.Entry<Integer, ByteArrayOutputStream> t : tiles.entrySet())
            if (model.getOrDefault(((long) TILE << 40) | t.getKey(), 0) != t.getValue().size())
                return false;
        return true;
    }

    /** The tiles that meet the region {@code roff, rsiz} of the image scaled to {@code fsiz}; all without fsiz. */
    private List<Integer> windowTiles(Map<String, String> q) {
        long w = siz[0] - siz[2], h = siz[1] - siz[3];
        long[] f = pair(q.get("fsiz"), w, h), o = pair(q.get("roff"), 0, 0);
        long[] s = pair(q.get("rsiz"), f[0] - o[0], f[1] - o[1]);
        long x0 = siz[2] + o[0] * w / f[0], x1 = siz[2] + ((o[0] + s[0]) * w + f[0] - 1) / f[0];
        long y0 = siz[3] + o[1] * h / f[1], y1 = siz[3] + ((o[1] + s[1]) * h + f[1] - 1) / f[1];
        long across = (siz[0] - siz[6] + siz[4] - 1) / siz[4];
        List<Integer> result = new ArrayList<>();
        for (int t : tiles.keySet()) {
            long tx = siz[6] + (t % across) * siz[4], ty = siz[7] + (t / across) * siz[5];
            if (tx < x1 && tx + siz[4] > x0 && ty < y1 && ty + siz[5] > y0)
                result.add(t);
        }
        result.sort(null);
        return result;
    }

    private static long[] pair(String v, long dx, long dy) {
        if (v == null)
            return new long[] {dx, dy};
        String[] p = v.split(",");
        return new long[] {Long.parseLong(p[0].trim()), Long.parseLong(p[1].trim())};
    }

    /** One JPP-stream message: Bin-ID VBAS (class and CSn follow), class, CSn 0, offset, length, body. */
    private static void message(ByteArrayOutputStream out, int cls, long id, int offset, byte[] data, int n) {
        int extra = 0;
        while ((id >> (4 + 7 * extra)) != 0)
            extra++;
        out.write((extra > 0 ? 0x80 : 0) | 0x60 | (offset + n == data.length ? 0x10 : 0) | (int) ((id >> (7 * extra)) & 0x0F));
        for (int k = extra - 1; k >= 0; k--)
            out.write((k > 0 ? 0x80 : 0) | (int) ((id >> (7 * k)) & 0x7F));
        vbas(out, cls);
        vbas(out, 0);
        vbas(out, offset);
        vbas(out, n);
        out.write(data, offset, n);
    }

    private static void vbas(ByteArrayOutputStream out, long v) {
        int extra = 0;
        while ((v >> (7 * (extra + 1))) != 0)
            extra++;
        for (int k = extra; k >= 0; k--)
            out.write((k > 0 ? 0x80 : 0) | (int) ((v >> (7 * k)) & 0x7F));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The contiguous codestream of a JP2 file (its jp2c box), or the bytes themselves if they are one. */
    private static byte[] codestream(byte[] b) throws IOException {
        for (int pos = 0; u16(b, 0) != 0xFF4F && pos + 8 <= b.length; ) {
            long len = u32(b, pos);
            int head = 8;
            if (len == 1) {
                len = (u32(b, pos + 8) << 32) | u32(b, pos + 12);
                head = 16;
            } else if (len == 0) {
                len = b.length - pos;
            }
            if ("jp2c".equals(new String(b, pos + 4, 4, StandardCharsets.US_ASCII)))
                return Arrays.copyOfRange(b, pos + head, (int) (pos + len));
            pos += (int) len;
        }
        if (u16(b, 0) != 0xFF4F)
            throw new IOException("No JPEG 2000 codestream");
        return b;
    }

    private static int u16(byte[] b, int pos) {
        return (b[pos] & 0xFF) << 8 | (b[pos + 1] & 0xFF);
    }

    private static long u32(byte[] b, int pos) {
        return (long) u16(b, pos) << 16 | u16(b, pos + 2);
    }

    /** Starts the stand-in: {@code <port> <file.jp2> [stateless]}; it runs until the process ends. */
    public static void main(String[] args) throws IOException {
        JpipServerStandIn s = new JpipServerStandIn(new File(args[1]), Integer.parseInt(args[0]),
                !(args.length > 2 && "stateless".equals(args[2])));
        System.out.println("JPIP server stand-in: http://127.0.0.1:" + s.getPort() + "/jpip?target=" + s.name);
    }
}
