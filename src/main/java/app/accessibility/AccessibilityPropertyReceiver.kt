package app.accessibility

/**
 * Receives accessibility properties: a property delegated to an [AccessibilityKey] is stored here
 * under that key.
 */
interface AccessibilityPropertyReceiver {

    operator fun set(key: AccessibilityKey, value: Any?)
}
