/*
 * Names a value slot for accessibility properties and holds a merge rule that keeps the first
 * non-null value by default. Used as a property delegate, it stores each assigned value in the
 * receiver under this key.
 */
package app.accessibility

import kotlin.reflect.KProperty

class AccessibilityKey(
    val keyName: String,
    private val merger: (Any?, Any?) -> Any? = { value, otherValue -> value ?: otherValue }
) {
    // The primary constructor leaves this false; only the two secondary constructors can set it
    // true.
    var accessible = false
        private set

    constructor(keyName: String, accessible: Boolean) : this(
        keyName = keyName
    ) {
        this.accessible = accessible
    }

    constructor(keyName: String, accessible: Boolean, merger: (Any?, Any?) -> Any?) : this(
        keyName = keyName,
        merger = merger
    ) {
        this.accessible = accessible
    }

    // With the default merger, merge(null, 5) gives 5 and merge(3, 5) gives 3.
    fun merge(value: Any?, otherValue: Any?) = merger(value, otherValue)

    operator fun setValue(
        thisRef: AccessibilityPropertyReceiver,
        property: KProperty<*>,
        value: Any?
    ) {
        thisRef[this] = value
    }

    override fun toString(): String = "AccessibilityKey: $keyName"
}
