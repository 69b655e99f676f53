package app.image.config;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**带有key、可空的默认值和缓存key更新器的选项.
 */
public final class Option {
    /**
     * Shared updater for options that add nothing to the cache key digest.
     */
    private static final CacheKeyUpdater NO_OP_UPDATER =
            new CacheKeyUpdater() {
                @Override
                public void update(
                        byte[] keyBytes,
                        Object value,
                        MessageDigest messageDigest) {
                    // Do nothing.
                }
            };
    /**
     * Filled lazily and volatile so other threads see the array. A race only recomputes equal
     * bytes.
     */
    private volatile byte[] keyBytes;
    private final String key;
    private final Object value;
    private final CacheKeyUpdater updater;

    private Option(
            String key,
            Object value,
            CacheKeyUpdater updater) {
        // The key must be non-empty. It alone defines equality and hashing.
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        // An updater is required. Factories that take no updater pass the no-op one.
        this.updater = Preconditions.checkNotNull(updater);
    }

    /**
     * Returns a new Option with the given key, value and {@link CacheKeyUpdater}.
     *
     * @param key     Non-null key to uniquely identify the option.
     * @param value   Nullable
     * @param updater Updates the cache key digest.
     */
    public static Option of(String key, Object value, CacheKeyUpdater updater) {
        return new Option(key, value, updater);
    }

    private static CacheKeyUpdater getNoOpUpdater() {
        return NO_OP_UPDATER;
    }

    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    /**
     * Returns a new Option with a null value.
     *
     * @param key A non-null key to uniquely identify this option.
     */
    public static Option ofKey(String key) {
        return new Option(key, null, getNoOpUpdater());
    }

    /**
     * Returns a new Option with the given key and value and a no op {@link
     * CacheKeyUpdater}.
     *
     * @param key   Non-null key to uniquely identify the option.
     * @param value Nullable value.
     */
    public static Option ofValue(String key, Object value) {
        return new Option(key, value, getNoOpUpdater());
    }

    /**
     * Nullable value.
     */
    public Object getValue() {
        return value;
    }

    /**
     * Equality and hash use only the key, so two options with the same key but different defaults
     * count as the same map key.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            return this.key.equals(other.key);
        }
        return false;
    }

    /**
     * The value passed in, not this option's default, is what gets digested.
     */
    public void update(Object value, MessageDigest digest) {
        updater.update(getKeyBytes(), value, digest);
    }

    /**用选项的key和值更新缓存key摘要.
     */
    public interface CacheKeyUpdater {

        void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }
}
