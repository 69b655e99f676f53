package app.collections

/**
 * A mutable set of map entries whose membership check is delegated to [matchesEntry].
 */
abstract class MapEntrySet : AbstractMutableSet<Map.Entry<*, *>>() {

    /**
     * Final, so subclasses change membership only through matchesEntry.
     */
    final override operator fun contains(element: Map.Entry<*, *>): Boolean {
        return containsEntry(element)
    }

    fun containsEntry(element: Map.Entry<*, *>): Boolean {
        return matchesEntry(element)
    }

    /**
     * Checks whether the given entry belongs to this set.
     */
    abstract fun matchesEntry(entry: Map.Entry<*, *>): Boolean

    /**
     * Final, so subclasses change removal by overriding removeEntry. Its default is the inherited
     * set removal.
     */
    final override fun remove(element: Map.Entry<*, *>): Boolean {
        return removeEntry(element)
    }

    open fun removeEntry(entry: Map.Entry<*, *>): Boolean {
        return super.remove(entry)
    }
}
