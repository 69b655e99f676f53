package providers

import app.di2.MemoryCache

/**
 * Hands out the drawer component kept for a mode (client or driver): the first call for a mode
 * builds it through the cache's producer, later calls get the same instance until it is removed.
 */
object DrawerComponentProvider {
    fun getOrCreate(cache: MemoryCache, mode: String): Any = cache.getOrCreate(mode, mode)
}
