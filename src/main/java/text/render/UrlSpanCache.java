/*
 * Reuses one URLSpan per MapCameraEvent, built from its URL on the first request. The WeakHashMap
 * drops an entry once its key is no longer strongly reachable.
 */
package text.render;

import android.text.style.URLSpan;

import textlayout.MapCameraEvent;

import java.util.WeakHashMap;

public final class UrlSpanCache {
    private final WeakHashMap cache = new WeakHashMap();

    public final URLSpan getSpan(MapCameraEvent mapCameraEvent) {
        Object key = mapCameraEvent;
        Object span = this.cache.get(key);
        if (span == null) {
            span = new URLSpan(mapCameraEvent.getUrl());
            this.cache.put(key, span);
        }
        return (URLSpan)span;
    }
}
