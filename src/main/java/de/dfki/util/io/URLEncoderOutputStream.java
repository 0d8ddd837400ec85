package de.dfki.util.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.BitSet;

/**
 * Output stream that URL-encodes every byte written to it: letters, digits
 * and "-", "_", ".", "*" are kept, a blank becomes "+", all other bytes are
 * written as "%" followed by two uppercase hex digits.
 */
public class URLEncoderOutputStream extends FilterOutputStream {

    private static BitSet dontNeedEncoding;

    /**
     * 32; subtracting it turns the lowercase hex letters from Character.forDigit into uppercase.
     */
    private static final int caseDiff = ('a' - 'A');

    static {
        dontNeedEncoding = new BitSet(256);
        int i;
        for (i = 'a'; i <= 'z'; i++) {
            dontNeedEncoding.set(i);
        }
        for (i = 'A'; i <= 'Z'; i++) {
            dontNeedEncoding.set(i);
        }
        for (i = '0'; i <= '9'; i++) {
            dontNeedEncoding.set(i);
        }
        // Space is in the set only so it takes the unescaped branch, where it becomes "+".
        dontNeedEncoding.set(' '); /* encoding a space to a + is done
         * in the encode() method */
        dontNeedEncoding.set('-');
        dontNeedEncoding.set('_');
        dontNeedEncoding.set('.');
        dontNeedEncoding.set('*');
    }

    public URLEncoderOutputStream(OutputStream os) {
        super(os);
    }

    public void write(byte b) throws IOException {
        encode(b, out);
    }

    /**
     * Only the low 8 bits are kept. FilterOutputStream's array writes go through this method, so
     * they are encoded too.
     */
    public void write(int i) throws IOException {
        write((byte) i);
    }

    public static void encode(byte b, OutputStream os) throws IOException {
        int c;

        /* Each byte of the stream is converted
         according to the URL encoding schema. */
        c = (b >= 0) ? b : 256 + b;
        // Negative bytes are mapped to 128..255 for the lookup, e.g. -28 to 228.
        if (dontNeedEncoding.get(c)) {
            if (c == ' ') { /* Blank must be converted to plus */
                c = '+';
            }
            os.write(c);
        } else {
            os.write('%');
            // The & 0xF drops sign bits: byte -28 (0xE4) gives 14 and 4, written as "%E4".
            char ch = Character.forDigit((b >> 4) & 0xF, 16);
            /* converting to use uppercase letter as part of
             the hex value if ch is a letter. */
            if (Character.isLetter(ch)) {
                ch -= caseDiff;
            }
            os.write(ch);
            ch = Character.forDigit(b & 0xF, 16);
            if (Character.isLetter(ch)) {
                ch -= caseDiff;
            }
            os.write(ch);
        }
    }
}
