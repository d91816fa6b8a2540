package ebml;

import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public final class VarintReader {   
    public final ParsableByteArray buffer;

    public int length;

    public VarintReader() {
        buffer = new ParsableByteArray(8);
    }
    /**
     * Only peeks and does not consume input. A zero first byte has no length marker and returns
     * Long.MIN_VALUE. Each leading zero bit adds one byte and the marker bit is cleared, so 41 02
     * gives 0x0102 = 258. The value is built in a long.
     */
    public final long readVarint(ExtractorInput input) throws IOException {
        DefaultExtractorInput defaultInput = (DefaultExtractorInput) input;
        defaultInput.peekFully(buffer.getData(), 0, 1, false);
        long firstByte = buffer.getData()[0] & 0xFF;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 0x80;
        int varintPrefixBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            varintPrefixBytes++;
        }
        firstByte &= ~mask;

        defaultInput.peekFully(buffer.getData(), 1, varintPrefixBytes, false);
        for (int i = 0; i < varintPrefixBytes; i++) {
            firstByte = (firstByte << 8) + (buffer.getData()[i + 1] & 0xFF);
        }

        // length accumulates across calls and is not reset here.
        length += varintPrefixBytes + 1;

        return firstByte;
    }
}
