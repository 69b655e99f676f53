/*
 * Key-value holder passed into view model creation.
 */
package app.viewmodel

public abstract class Extras {
    private val entries = mutableMapOf<Key, Any?>()
    
    public abstract operator fun get(key: Key): Any?
    
    fun getEntries(): MutableMap<Key, Any?> = entries

    public interface Key
}
