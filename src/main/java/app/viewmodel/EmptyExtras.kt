/*
 * Extras holding nothing, so every lookup returns null.
 */
package app.viewmodel

/**
 * MutableExtras uses this as its default starting point.
 */
public object EmptyExtras : Extras() {
    override fun get(key: Extras.Key): Nothing? = null
}
