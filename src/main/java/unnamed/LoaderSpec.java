/*
 * A named option whose identity is its key alone: equals and hashCode use only key, so specs with
 * the same key but different values or updaters are equal. The factories attach DEFAULT_UPDATER,
 * whose update does nothing, and keyBytes starts null.
 */
package unnamed;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class LoaderSpec<T> {
  public final String key;
  public final T value;
  public final Updater<T> updater;
  public volatile byte[] keyBytes;

  public LoaderSpec(String k, T v, Updater<T> u) {
    // Null or empty keys are rejected because equals and hashCode dereference key.
    if (TextUtils.isEmpty(k)) throw new IllegalArgumentException("Must not be null or empty");
    key = k;
    value = v;
    updater = u;
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  public static <T> LoaderSpec<T> keyOnly(String k) {
    // The unchecked cast works for any T, because DEFAULT_UPDATER has an empty body and reads none
    // of its arguments.
    return new LoaderSpec<>(k, null, (Updater<T>) DEFAULT_UPDATER);
  }

  public static <T> LoaderSpec<T> of(String k, T v) {
    return new LoaderSpec<>(k, v, (Updater<T>) DEFAULT_UPDATER);
  }

  public static final Updater<Object> DEFAULT_UPDATER =
      new Updater<>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest digest) {
        }
      };

  @Override
  public boolean equals(Object o) {
    if (o instanceof LoaderSpec) {
      var other = (LoaderSpec<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  public interface Updater<T> {
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }
}
