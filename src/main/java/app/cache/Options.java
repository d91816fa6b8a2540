/*
 * Collects values for Option keys and turns them into disk cache key input: get falls back to an
 * option's default when no value is stored, and updateDiskCacheKey lets each stored option's
 * updater hash its key bytes together with its value.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
  public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  public void putAll(@NonNull Options other) {
    values.putAll((SimpleArrayMap<? extends Option<?>, ?>) other.values);
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public <T> T get(@NonNull Option<T> option) {
    // containsKey is tested rather than checking for a null result, so a null value that was
    // stored explicitly wins over the default.
    return values.containsKey(option) ? (T) values.get(option) : option.value;
  }

  @Override
  @SuppressWarnings({"rawtypes", "unchecked"})
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Entries are visited in the map's index order, so the digest depends on that order as well as
    // on the contents.
    for (int i = 0; i < values.size(); i++) {
      Option option = values.keyAt(i);
      Object value = values.valueAt(i);
      Option.Updater updater = option.updater;
      // The key bytes are computed lazily and cached on the option.
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(Key.CHARSET);
      }
      updater.update(option.keyBytes, value, messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
