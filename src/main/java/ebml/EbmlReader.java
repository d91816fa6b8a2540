/*
 * Holds the parsing state of an EBML element reader: an output listener, a deque of headers that
 * pair an element id with the offset where that element ends, a varint scanner and an 8-byte
 * scratch buffer.
 */
package ebml;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.mkv.EbmlProcessor;

import java.io.IOException;
import java.util.ArrayDeque;

public final class EbmlReader implements ElementReader {
    public EbmlProcessor elementListener;
    public final byte[] buffer = new byte[8];
    
    public int state;
    public final ArrayDeque<ElementHeader> pendingElements;
    
    public final VarintScanner varintScanner;
    public long elementOffset;
    public int elementIdLength;
    
    public static final class ElementHeader {
        public final int elementId;
        public final long elementEndOffset;

        public ElementHeader(int id, long endOffset) {
            this.elementId = id;
            this.elementEndOffset = endOffset;
        }
    }

    public EbmlReader() {
        this.pendingElements = new ArrayDeque<>();
        this.varintScanner = new VarintScanner();
    }

    /**
     * Reads count bytes, most significant first, into one long, so 01 02 gives 258. count is
     * bounded by the 8-byte buffer, and 8 bytes with the top bit set yield a negative value.
     */
    public final long readUnsignedBytes(ExtractorInput input, int count) throws IOException {
        input.readFully(this.buffer, 0, count);
        long value = 0L;
        for (int i = 0; i < count; i++) {
            value = (value << 8) | (buffer[i] & 0xFF);
        }
        return value;
    }
}
