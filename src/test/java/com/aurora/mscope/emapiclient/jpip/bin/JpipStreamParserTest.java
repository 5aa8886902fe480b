/*
 * Tests that DataBinReader decodes JPP-stream messages into data-bin callbacks and stops at an EOR
 * message. The read helper feeds raw bytes to the reader and logs each bin or EOR as one string in
 * seen. The tests then compare that log and what the stream has left.
 */
package com.aurora.mscope.emapiclient.jpip.bin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import app.annotation.actions.PendingRequest;
import app.annotation.actions.ResponseChannel;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class JpipStreamParserTest {
    /**
     * One line per callback, in arrival order. Each test starts with a fresh list.
     */
    final List<String> seen = new ArrayList<>();

    ByteArrayInputStream read(int... bytes) throws IOException {
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) bytes[i];
        ByteArrayInputStream in = new ByteArrayInputStream(b);
        new DataBinReader().read(in, new BinReaderCallback() {
            public void onDataBin(DataBin bin, ResponseChannel channel) {
                seen.add(bin.getBinClass() + "/" + bin.getBinId() + " cs" + bin.getCodestream() + " @" + bin.getOffset()
                        + " aux" + bin.getAux() + " " + Arrays.toString(bin.getData()) + (bin.isComplete() ? " final" : ""));
            }

            public void onError(int code, String message, PendingRequest request) {
                seen.add("EOR " + code + " " + message);
            }
        }, null);
        // The stream is returned so a test can check how far the reader consumed it.
        return in;
    }

    @Test
    void parsesMessagesWithInheritedClassAndStopsAtEor() throws IOException {
        // In 0xC1 0x48, the high bit extends the id, giving 1<<7 | 72 = 200. The offset 0x82 0x2C
        // gives 2<<7 | 44 = 300. The third message, with bits 0x60 clear, takes class 1 and CSn 2
        // from the message before it.
        ByteArrayInputStream rest = read(
                0x70, 6, 2, 0, 3, 1, 2, 3,             // main header: class and CSn given, final
                0xC1, 0x48, 1, 0x82, 0x2C, 2, 5, 9, 9, // id 200, extended precinct class 1, CSn kept, offset 300, aux 5
                0x33, 0, 1, 7, 4,                      // id 3, class and CSn inherited, aux 7, final
                0, 4, 2, 'o', 'k',                     // EOR byte limit reached
                0x55);
        assertEquals(List.of("6/0 cs2 @0 aux0 [1, 2, 3] final", "1/200 cs2 @300 aux5 [9, 9]",
                "1/3 cs2 @0 aux7 [4] final", "EOR 4 ok"), seen);
        // Only the trailing 0x55 remains, so the reader stops right after the EOR body.
        assertEquals(1, rest.available());
    }

    @Test
    void rejectsMalformedStreams() {
        // The length of 5 promises more body bytes than are left.
        assertThrows(EOFException.class, () -> read(0x70, 6, 0, 0, 5, 1, 2));
        assertThrows(EOFException.class, () -> read(0x70, 6));
        // 0x10 has both class and CSn bits clear, yet no earlier message exists to inherit them
        // from.
        assertThrows(IOException.class, () -> read(0x10, 0, 1, 1));
    }
}
