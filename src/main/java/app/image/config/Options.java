/*
 * Keyed set of option values that also serves as a Glide cache Key. Values sit in an ArrayMap
 * keyed by Option, and a lookup falls back to the Option's own default. updateDiskCacheKey feeds
 * each stored pair to that option's updater. Equality and hash code come from the map, so two
 * Options holding the same pairs act as the same cache key.
 */
package app.image.config;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class Options implements Key {
    private final androidx.collection.ArrayMap values = new CachedHashCodeArrayMap();

    private static void updateWithEntry(Option option, Object value,
                                        MessageDigest messageDigest) {
        option.update(value, messageDigest);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The loop runs by index in map order. Only options that were put contribute, so a default
        // that was never put adds nothing to the digest.
        for (int i = 0; i < values.size(); i++) {
            Option option = (Option) values.keyAt(i);
            updateWithEntry(option, values.valueAt(i), messageDigest);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public Object getValue(Option option) {
        // containsKey is checked instead of testing for null, so an option put with a null value
        // returns null rather than its default.
        return values.containsKey(option) ? values.get(option) : option.getValue();
    }

    @SuppressWarnings("WeakerAccess")
    public void putAll(Options from) {
        // Entries from the other map replace entries here that have the same key. The cast picks
        // the SimpleArrayMap overload, because ArrayMap is also a Map.
        this.values.putAll((androidx.collection.SimpleArrayMap) from.values);
    }

    public Options remove(Option key) {
        values.remove(key);
        // Returns this so calls can be chained.
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    public Options put(Option option, Object value) {
        values.put(option, value);
        // Returns this so calls can be chained; putting the same Option again replaces its value.
        return this;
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
