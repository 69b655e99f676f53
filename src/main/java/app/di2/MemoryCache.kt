/*
 * Keeps one object per string key, created on first request by the producer and held until remove
 * drops it.
 */
package app.di2

class MemoryCache(private val producer: (key: String, arg: Any?) -> Any) {
    private val cache by lazy { HashMap<String, Any>() }

    fun getOrCreate(key: String, arg: Any? = null): Any {
        if (!cache.containsKey(key)) {
            // arg reaches the producer only on a key's first request, and later calls ignore it.
            cache[key] = producer.invoke(key, arg)
        }
        return cache[key]!!
    }

    fun remove(key: String) {
        cache.remove(key)
    }
}
