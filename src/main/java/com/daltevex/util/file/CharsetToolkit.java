package com.daltevex.util.file;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * Guesses the encoding of a text stream from its first bytes: a byte order mark names it, else
 * text that is valid UTF-8 is read as UTF-8, else the default charset (the given one, or the
 * platform's) is used.
 */
public class CharsetToolkit {
    private static final int SAMPLE_SIZE = 8192;

    private final InputStream input;
    private final Charset defaultCharset;

    public CharsetToolkit(InputStream input) {
        this(input, Charset.defaultCharset());
    }

    public CharsetToolkit(InputStream input, Charset defaultCharset) {
        this.input = input.markSupported() ? input : new BufferedInputStream(input);
        this.defaultCharset = defaultCharset;
    }

    /**
     * A reader of the stream in the guessed encoding, past any byte order mark.
     */
    public Reader getReader() throws IOException {
        input.mark(SAMPLE_SIZE);
        final byte[] sample = new byte[SAMPLE_SIZE];
        int length = 0;
        for (int n; length < sample.length && (n = input.read(sample, length, sample.length - length)) > 0; ) {
            length += n;
        }
        input.reset();

        final Charset charset;
        int bom = 0;
        if (length >= 3 && (sample[0] & 0xff) == 0xef && (sample[1] & 0xff) == 0xbb && (sample[2] & 0xff) == 0xbf) {
            charset = StandardCharsets.UTF_8;
            bom = 3;
        } else if (length >= 2 && (sample[0] & 0xff) == 0xfe && (sample[1] & 0xff) == 0xff) {
            charset = StandardCharsets.UTF_16BE;
            bom = 2;
        } else if (length >= 2 && (sample[0] & 0xff) == 0xff && (sample[1] & 0xff) == 0xfe) {
            charset = StandardCharsets.UTF_16LE;
            bom = 2;
        } else if (isUTF8(sample, length, length < SAMPLE_SIZE)) {
            charset = StandardCharsets.UTF_8;
        } else {
            charset = defaultCharset;
        }
        input.skip(bom);
        return new InputStreamReader(input, charset);
    }

    /**
     * Whether the bytes decode as UTF-8; a sequence cut off at the end of the sample counts as
     * valid unless the stream ends there.
     */
    private static boolean isUTF8(byte[] bytes, int length, boolean complete) {
        final CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        final CharBuffer out = CharBuffer.allocate(length);
        final CoderResult result = decoder.decode(ByteBuffer.wrap(bytes, 0, length), out, complete);
        if (result.isError()) {
            return false;
        }
        if (complete) {
            try {
                return !decoder.flush(out).isError();
            } catch (IllegalStateException e) {
                return false;
            }
        }
        return true;
    }
}
