package com.aurora.mscope.emapiclient.jpip.bin;

import app.annotation.actions.PendingRequest;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Parses a JPP-stream (ISO/IEC 15444-9 Annex A) up to the end of the stream or an EOR message.
 */
public class DataBinReader {

    /**
     * Reads the messages of a response. Each data-bin message goes to {@code onDataBin}; an EOR
     * message goes to {@code onError} with its reason code and ends the reading.
     *
     * @throws IOException on malformed input or a stream that ends inside a message
     */
    public void read(InputStream in, BinReaderCallback callback, PendingRequest request) throws IOException {
        int binClass = 0;
        int codestream = 0;
        int first;
        while ((first = in.read()) >= 0) {
            if (first == 0) {
                int reason = next(in);
                byte[] body = readBody(in, readVbas(in, next(in)));
                callback.onError(reason, new String(body, StandardCharsets.UTF_8), request);
                return;
            }
            int indicator = (first >> 5) & 3;
            if (indicator == 0)
                throw new IOException("Illegal JPP-stream message header " + first);
            boolean complete = (first & 0x10) != 0;
            long binId = first & 0x0F;
            for (int b = first; (b & 0x80) != 0; ) {
                b = next(in);
                binId = (binId << 7) | (b & 0x7F);
            }
            if (indicator >= 2)
                binClass = (int) readVbas(in, next(in));
            if (indicator == 3)
                codestream = (int) readVbas(in, next(in));
            long offset = readVbas(in, next(in));
            long length = readVbas(in, next(in));
            long aux = (binClass & 1) != 0 ? readVbas(in, next(in)) : 0;
            callback.onDataBin(new DataBin(binClass, binId, codestream, offset, aux, readBody(in, length), complete),
                    request);
        }
    }

    private static long readVbas(InputStream in, int b) throws IOException {
        long value = b & 0x7F;
        for (int n = 1; (b & 0x80) != 0; n++) {
            if (n > 8)
                throw new IOException("VBAS too long");
            b = next(in);
            value = (value << 7) | (b & 0x7F);
        }
        return value;
    }

    private static byte[] readBody(InputStream in, long length) throws IOException {
        if (length > Integer.MAX_VALUE)
            throw new IOException("Message too long: " + length);
        byte[] body = in.readNBytes((int) length);
        if (body.length < length)
            throw new EOFException("JPP-stream ends inside a message body");
        return body;
    }

    private static int next(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0)
            throw new EOFException("JPP-stream ends inside a message header");
        return b;
    }
}
