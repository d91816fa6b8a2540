/*
 * Reads variable-length integers in which the highest set bit of the first byte gives the total
 * length, from 1 to 8 bytes. The value is decoded big-endian, with that marker bit optionally
 * cleared.
 */
package ebml;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

public final class VarintScanner {

    public static final long[] lengthMasks = { 0x80L, 0x40L, 0x20L, 0x10L, 0x8L, 0x4L, 0x2L, 0x1L };

    public final byte[] buffer;

    public int position;
    public int varintLength;

    public VarintScanner() {
        buffer = new byte[8];
    }

    public final long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean stripLengthMask, int maxLength)
            throws IOException {
        // position 1 means the first byte was already read. A call after readFully threw partway
        // therefore reuses that byte instead of consuming another one.
        if (position == 0) {
            if (!input.readFully(buffer, 0, 1, allowEndOfInput)) {
                return -1L;
            }
            varintLength = getLengthMaskedIndex(buffer[0] & 0xFF);
            if (varintLength == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            position = 1;
        }

        if (varintLength > maxLength) {
            position = 0;
            // -2 means the length exceeds maxLength; the first byte stays consumed and the
            // remaining bytes are left unread.
            return -2L;
        }

        if (varintLength != 1) {
            input.readFully(buffer, 1, varintLength - 1);
        }
        position = 0;
        return decodeVarint(buffer, varintLength, stripLengthMask);
    }

    /**
     * The first set bit from the top decides the length, so 0x41 gives 2 and a zero byte gives -1.
     */
    public static int getLengthMaskedIndex(int firstByte) {
        for (int i = 0; i < lengthMasks.length; i++) {
            if ((firstByte & lengthMasks[i]) != 0) {
                return i + 1;
            }
        }
        return -1;
    }

    public static long decodeVarint(byte[] input, int length, boolean stripsLengthMask) {
        long value = input[0] & 0xFF;
        if (stripsLengthMask) {
            // With the marker cleared, 41 02 decodes to 0x0102 = 258; without clearing it the
            // result is 0x4102.
            value &= ~lengthMasks[length - 1];
        }
        for (int i = 1; i < length; i++) {
            value = (value << 8) | (input[i] & 0xFF);
        }
        return value;
    }

}
