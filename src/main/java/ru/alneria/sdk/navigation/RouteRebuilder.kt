package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject

/**
 * Interface lets you control the route rebuilding mechanism.
 */
public class RouteRebuilder internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Get/set the enabled flag for the route rebuild mechanism.
     */
    public var enabled: Boolean
        get() = _enabled()
        set(value) = _setEnabled(value)

    /**
     * Reads native state each time; the Kotlin object keeps no copy of the flag.
     */
    private external fun _enabled(): Boolean

    private external fun _setEnabled(enable: Boolean)

    public companion object
}
