/*
 * Wraps a ByteBuffer so it can be read again from the start. The nested Factory builds one wrapper
 * per buffer, and rewindAndGet resets the position to zero before handing back the same buffer
 * object.
 */
package app.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements DataRewinder {
    public final ByteBuffer buffer;

    public static final class Factory implements DataRewinder.Factory {
        @Override
        @NonNull
        public final DataRewinder build(Object obj) {
            return new ByteBufferFetcher((ByteBuffer) obj);
        }

        @Override
        @NonNull
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }

    /**
     * Only the position moves, and the limit and contents stay as they are, so every call serves
     * the same bytes again from the first one.
     */
    @Override
    @NonNull
    public final Object rewindAndGet() throws IOException {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    /**
     * Nothing to release, since the wrapper holds only a reference to a buffer it was given.
     */
    @Override
    public final void cleanup() {
    }

    public ByteBufferFetcher(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }
}
