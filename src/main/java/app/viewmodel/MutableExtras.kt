/*
 * Writable extras that start from a copy of the given entries.
 */
package app.viewmodel

public class MutableExtras(initialExtras: Extras = EmptyExtras) : Extras() {

    init {
        // After this copy, get and set use only this object's own map.
        getEntries().putAll(initialExtras.getEntries())
    }

    override operator fun get(key: Key): Any? = getEntries()[key]

    public operator fun set(key: Key, t: Any?) {
        getEntries()[key] = t
    }
}
