/*
 * Cache key made of a string key, a page and a radius; equality compares the page only when both
 * pages are zero or more.
 */
package app.cache.key;

import android.text.TextUtils;

import util.ObjectHashes;

class PageKey implements FreeDriversContract {

    PageKey(String key, int page, int radius) {
        this.key = key;
        this.page = page;
        this.radius = radius;
    }

    private String key;
    private int page;
    private int radius;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageKey)) {
            return false;
        }
        PageKey mKey = (PageKey) obj;
        if (page >= 0 && mKey.page >= 0) {
            return TextUtils.equals(key, mKey.key) && page == mKey.page && radius == mKey.radius;
        }
        return TextUtils.equals(key, mKey.key) && radius == mKey.radius;
    }

    @Override
    public int hashCode() {
        // The page stays out of the hash because equals may ignore it: ("a", -1, 5) equals ("a",
        // 3, 5), so both must hash alike.
        return ObjectHashes.hash(key, radius);
    }
}
