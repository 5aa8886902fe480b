/*
 * Streams JPEG 2000 images from a local JpipServerStandIn through a RequestDispatcher, then checks
 * both what reaches the decoder cache and the queries the server records. writeImages builds the
 * two tiled images once for the class. Each test starts a server and then a dispatcher, whose
 * cache listener stitches data-bin fragments into cache and queues each key once it is complete.
 * assertWholeImage waits for every expected key, joins the bytes and compares the decoded pixels
 * with the file's, while next and event read the server's request log and the listener's event log
 * with a ten-second timeout. Everything a test opens is closed in reverse order after it.
 */
package app.annotation.actions;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aurora.mscope.emapiclient.jpip.DataBinKey;
import com.aurora.mscope.emapiclient.jpip.JPIPDataListener;
import com.aurora.mscope.emapiclient.jpip.JpipRequest;
import com.aurora.mscope.emapiclient.jpip.JpipSettings;
import com.aurora.mscope.emapiclient.jpip.JpipTarget;
import com.aurora.mscope.emapiclient.jpip.bin.DataBin;
import com.aurora.mscope.emapiclient.jpip.server.JpipServerStandIn;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JpipStreamingTest {
    @TempDir
    static File dir;
    /**
     * jp2 is 128x64 (two tiles) and large is 200x150 (twelve tiles).
     */
    static File jp2, large;
    /**
     * Set by each server(...) call; the dispatcher builds its target URL from this file's name,
     * and assertWholeImage decodes it as the reference.
     */
    File served;

    /**
     * Servers and dispatcher stop actions, in the order they were opened.
     */
    final List<AutoCloseable> open = new ArrayList<>();
    /**
     * Concurrent collections let the cache listener fill these while the test thread blocks on
     * completed and events.
     */
    final Map<DataBinKey, byte[]> cache = new ConcurrentHashMap<>();
    final Set<DataBinKey> complete = ConcurrentHashMap.newKeySet();
    final BlockingQueue<DataBinKey> completed = new LinkedBlockingQueue<>();
    final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    /** Writes a 128x64 image of two 64x64 tiles and a 200x150 image of twelve. */
    @BeforeAll
    static void writeImages() throws Exception {
        jp2 = writeImage("slide.jp2", 128, 64);
        large = writeImage("large.jp2", 200, 150);
    }

    static File writeImage(String name, int w, int h) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // Red follows x, green follows y and blue is x XOR y, so the pattern depends on position
        // and a tile decoded into the wrong place fails the pixel comparison.
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                image.setRGB(x, y, (x * 2) << 16 | (y * 4) << 8 | (x ^ y));
        // Takes the first registered "jpeg2000" writer; next() throws NoSuchElementException when
        // none is installed.
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg2000").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        // Explicit 64x64 tiles from origin (0,0), so the tile count is ceil(w/64) * ceil(h/64),
        // which assertWholeImage relies on.
        param.setTilingMode(ImageWriteParam.MODE_EXPLICIT);
        param.setTiling(64, 64, 0, 0);
        File file = new File(dir, name);
        try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
            writer.setOutput(out);
            writer.write(null, new IIOImage(image, null, null), param);
        }
        return file;
    }

    @AfterEach
    void closeAll() throws Exception {
        // Reverse order stops each dispatcher before the server it talks to is closed.
        for (int i = open.size() - 1; i >= 0; i--)
            open.get(i).close();
    }

    JpipServerStandIn server(int port, boolean channels) throws Exception {
        return server(port, channels, jp2);
    }

    /**
     * Records the file before the server starts, so a dispatcher made afterwards targets the same
     * file.
     */
    JpipServerStandIn server(int port, boolean channels, File file) throws Exception {
        served = file;
        JpipServerStandIn server = new JpipServerStandIn(file, port, channels);
        open.add(server);
        return server;
    }

    /** A started dispatcher whose decoder cache appends each bin's bytes and whose extra listener logs events. */
    RequestDispatcher dispatcher(SessionRegistry registry, JpipServerStandIn server) throws Exception {
        // Fragments must follow on with no gap: a bin may start anywhere up to the current length.
        // For example, with 100 cached bytes, a bin at offset 80 with 40 bytes grows the array to
        // 120 and overwrites bytes 80 to 119.
        JPIPDataListener decoderCache = (key, bin) -> {
            byte[] bytes = cache.getOrDefault(key, new byte[0]);
            assertTrue(bin.getOffset() <= bytes.length, "bin data follows on");
            bytes = Arrays.copyOf(bytes, Math.max(bytes.length, (int) bin.getOffset() + bin.getData().length));
            System.arraycopy(bin.getData(), 0, bytes, (int) bin.getOffset(), bin.getData().length);
            cache.put(key, bytes);
            // complete.add is false for a key seen before, so each key enters completed only once
            // even if more complete bins arrive.
            if (bin.isComplete() && complete.add(key))
                completed.add(key);
        };
        // Built from the running server's port and the served file name, so the request targets
        // the file just started.
        ServerAddress address = new UrlLocation(
                new URL("http://127.0.0.1:" + server.getPort() + "/jpip?target=" + served.getName()));
        RequestDispatcher rd = new RequestDispatcher(registry, address, new JpipSettings(), decoderCache);
        // The handler registry gets the same cache, plus a listener that logs only start, end and
        // close and ignores data bins and errors.
        ResponseHandlerRegistry handlers = new ResponseHandlerRegistry(decoderCache);
        handlers.addListener(new ResponseBinListener() {
            public void onDataBin(DataBin bin, ResponseChannel chan) {
            }

            public void onError(int code, String message, PendingRequest request) {
            }

            public void onStart(ResponseChannel chan) {
                events.add("start");
            }

            public void onEnd(ResponseChannel chan) {
                events.add("end");
            }

            public void onClose(ResponseChannel chan) {
                events.add("close");
            }
        });
        rd.addResponseListener(handlers);
        rd.start();
        // Registered after the server, so the reverse-order cleanup stops the dispatcher first.
        open.add(rd::stop);
        return rd;
    }

    /**
     * A request for a window of the 128x64 frame, w wide and 64 high, starting at column x. Extra
     * arguments are key, value pairs that add to or replace these fields, so an odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    static JpipRequest window(int x, int w, String... more) {
        Map<String, String> fields = new LinkedHashMap<>(Map.of("fsiz", "128,64", "roff", x + ",0", "rsiz", w + ",64"));
        for (int i = 0; i < more.length; i += 2)
            fields.put(more[i], more[i + 1]);
        return new JpipRequest(fields);
    }

    Map<String, String> next(JpipServerStandIn server) throws InterruptedException {
        Map<String, String> query = server.requests().poll(10, TimeUnit.SECONDS);
        assertNotNull(query, "request expected");
        return query;
    }

    String event() throws InterruptedException {
        String e = events.poll(10, TimeUnit.SECONDS);
        assertNotNull(e, "event expected");
        return e;
    }

    /** Waits until the cache holds the whole codestream of the served file and checks that it decodes to its image. */
    void assertWholeImage() throws Exception {
        BufferedImage reference = ImageIO.read(served);
        // For 200x150: (263/64) * (213/64) = 4 * 3 = 12 tiles; for 128x64: 2 * 1 = 2.
        int w = reference.getWidth(), h = reference.getHeight(), tiles = ((w + 63) / 64) * ((h + 63) / 64);
        List<DataBinKey> keys = new ArrayList<>(List.of(new DataBinKey(6, 0)));
        for (int t = 0; t < tiles; t++)
            keys.add(new DataBinKey(4, t));
        // Waits for one completion per expected key, up to ten seconds each, and then requires
        // that no other key completed.
        for (int i = 0; i < keys.size(); i++)
            assertNotNull(completed.poll(10, TimeUnit.SECONDS));
        assertEquals(Set.copyOf(keys), complete);
        ByteArrayOutputStream codestream = new ByteArrayOutputStream();
        for (DataBinKey k : keys)
            codestream.write(cache.get(k));
        // The joined bin bytes, in key order, are followed by two final bytes before the result is
        // decoded.
        codestream.write(new byte[] {(byte) 0xFF, (byte) 0xD9});
        BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(codestream.toByteArray()));
        // Compares every pixel of the reference and the decoded image as packed RGB arrays.
        assertArrayEquals(reference.getRGB(0, 0, w, h, null, 0, w), decoded.getRGB(0, 0, w, h, null, 0, w));
    }

    @Test
    void streamsTwoWindowsOverAChannelAndClosesIt() throws Exception {
        JpipServerStandIn server = server(0, true);
        RequestDispatcher rd = dispatcher(new SessionRegistry(new ConnectionFactory()), server);
        // Both windows are queued before any response is awaited, and the requests are inspected
        // only after the whole image has arrived.
        rd.getRequestQueue().enqueue(window(0, 64));
        rd.getRequestQueue().enqueue(window(64, 64));
        assertWholeImage();
        // The first request asks for a new HTTP channel with a jpp-stream response and carries no
        // channel id.
        Map<String, String> first = next(server);
        assertEquals("http", first.get("cnew"));
        assertEquals("jpp-stream", first.get("type"));
        assertNull(first.get("cid"));
        for (int i = 0; i < 2; i++) {
            Map<String, String> query = next(server);
            assertEquals("C1", query.get("cid"));
            assertNull(query.get("cnew"));
        }
        // One start and end pair is logged for each of the three requests.
        for (int i = 0; i < 3; i++) {
            assertEquals("start", event());
            assertEquals("end", event());
        }
        // Stopping the dispatcher sends cclose for C1, leaving the server with no open channel.
        rd.stop();
        assertEquals("C1", next(server).get("cclose"));
        assertEquals(0, server.openChannels());
    }

    @Test
    void retriesARequestCutAtTheByteLimit() throws Exception {
        JpipServerStandIn server = server(0, true);
        RequestDispatcher rd = dispatcher(new SessionRegistry(new ConnectionFactory()), server);
        // len caps a response at a quarter of the file, so one response cannot carry the image;
        // its full arrival shows the dispatcher asks again for the rest.
        rd.getRequestQueue().enqueue(window(0, 128, "len", String.valueOf(jp2.length() / 4)));
        assertWholeImage();
    }

    @Test
    void continuesAWindowThatNeedsManyByteLimitedResponses() throws Exception {
        JpipServerStandIn server = server(0, true, large);
        RequestDispatcher rd = dispatcher(new SessionRegistry(new ConnectionFactory()), server);
        // A single request for the whole 200x150 image, capped at a tenth of the file per
        // response, so many responses are needed.
        rd.getRequestQueue().enqueue(new JpipRequest(
                Map.of("fsiz", "200,150", "rsiz", "200,150", "len", String.valueOf(large.length() / 10))));
        assertWholeImage();
        // None of those continuations may close the channel.
        assertFalse(events.contains("close"));
    }

    @Test
    void servesStatelesslyWithoutChannels() throws Exception {
        // A server without channels: the first request still asks for one with cnew=http.
        JpipServerStandIn server = server(0, false);
        RequestDispatcher rd = dispatcher(new SessionRegistry(new ConnectionFactory()), server);
        rd.getRequestQueue().enqueue(window(0, 128));
        assertWholeImage();
        // Requests are drawn only after the image is complete; the follow-up request goes to /jpip
        // with neither cid nor cnew.
        assertEquals("http", next(server).get("cnew"));
        Map<String, String> query = next(server);
        assertEquals("/jpip", query.get("path"));
        assertNull(query.get("cid"));
        assertNull(query.get("cnew"));
    }

    @Test
    void closingOneOfTwoSessionsOnAPathKeepsTheOther() throws Exception {
        SessionRegistry registry = new SessionRegistry(new ConnectionFactory());
        JpipTarget target = new JpipTarget(new UrlLocation(new URL("http://127.0.0.1:1/jpip")));
        ResponseHandlerRegistry handlers = new ResponseHandlerRegistry((key, bin) -> { });
        // Both handles open before either response arrives, so each response opens a session of its own.
        CommLineHandle first = new CommLineHandle(registry, target, new JpipSettings(), handlers);
        CommLineHandle second = new CommLineHandle(registry, target, new JpipSettings(), handlers);
        // Each call supplies a response header that names its own channel, C1 for the first handle
        // and C2 for the second.
        first.sendData(() -> null, Map.of("JPIP-cnew", "cid=C1"));
        second.sendData(() -> null, Map.of("JPIP-cnew", "cid=C2"));
        // Closes only the first handle's connection.
        first.getConnection().close();
        // The second session is still reused by a new handle.
        CommLineHandle third = new CommLineHandle(registry, target, new JpipSettings(), handlers);
        assertSame(second.getConnection(), third.getConnection());
    }

    @Test
    void aConnectionClosedByTheServerDropsItsSession() throws Exception {
        JpipServerStandIn server = server(0, true);
        SessionRegistry registry = new SessionRegistry(new ConnectionFactory());
        RequestDispatcher rd = dispatcher(registry, server);
        rd.getRequestQueue().enqueue(window(0, 64));
        // The first dispatcher opens channel C1 and then uses it.
        assertEquals("http", next(server).get("cnew"));
        assertEquals("C1", next(server).get("cid"));
        // A second dispatcher on the same registry: its first request both asks for a new channel
        // and names C1.
        RequestDispatcher shared = dispatcher(registry, server);
        shared.getRequestQueue().enqueue(window(64, 64));
        Map<String, String> cloned = next(server);
        assertEquals("http", cloned.get("cnew"));
        assertEquals("C1", cloned.get("cid"));
        assertWholeImage();
        // Closing the server drops its connections; the next request then fails, and the wait
        // below drains events until a close arrives.
        server.close();
        shared.getRequestQueue().enqueue(window(0, 64));
        while (!"close".equals(event()))
            continue;

        // A new dispatcher on the registry opens a fresh session rather than cloning the dropped one.
        JpipServerStandIn again = server(server.getPort(), true);
        // Restarting on the same port gives the new dispatcher the same address as before.
        dispatcher(registry, again).getRequestQueue().enqueue(window(0, 64));
        Map<String, String> query = next(again);
        assertEquals("http", query.get("cnew"));
        assertNull(query.get("cid"));
    }
}
