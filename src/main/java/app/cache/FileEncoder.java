package app.cache;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Contract for writing a value to a file; a false return means the written file should not be
 * committed.
 */
public interface FileEncoder<T> {
  /**
   * Writes the given data to the given file and returns true if the write completed
   * successfully and should be committed.
   *
   * @param data The data to write.
   * @param file The File to write the data to.
   * @param options The options to allow configuring the encoded result.
   */
  boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
