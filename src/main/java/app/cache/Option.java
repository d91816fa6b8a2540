/*
 * Names one configurable value by a non-empty string key, with an optional default and an Updater
 * that mixes a chosen value into a MessageDigest; equality, hashing and toString use the key
 * alone.
 */
package app.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

public final class Option<T> {

  public final T value;
  public final String key;
  public final Updater<T> updater;
  /**
   * Holds the key's encoded bytes once Options.updateDiskCacheKey fills it; volatile, so bytes
   * written on one thread are seen by others.
   */
  public volatile byte[] keyBytes;

  public Option(@NonNull String key, @Nullable T value, @NonNull Updater<T> updater) {
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static <T> Option<T> of(@NonNull String key, @NonNull final T defaultValue) {
    // EMPTY_UPDATER leaves the digest untouched, so options made here add nothing to a disk cache
    // key.
    return new Option<T>(key, defaultValue, EMPTY_UPDATER);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      // Options with equal keys are equal even when their defaults or updaters differ, so a map
      // keeps only one of them.
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  /** Allows updating the disk cache key for a given option when that option is used. */
  public interface Updater<T> {
    void update(
        @NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
  }

  @SuppressWarnings("rawtypes")
  public static final Updater EMPTY_UPDATER =
      new Updater<Object>() {
        @Override
        public void update(
            @NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
          // Do nothing.
        }
      };
}
