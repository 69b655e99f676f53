/*
 * Exposes one read-write flag whose getter and setter each go straight to a native call on the
 * wrapped object, with nothing cached in Kotlin.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject

/**
 * Переключатель режима свободного движения (Free Roam).
 */
class FreeRoamSelector internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    var enabled: Boolean
        get() = _enabled()
        set(enable) = _setEnabled(enable)

    private external fun _enabled(): Boolean

    private external fun _setEnabled(enable: Boolean)

    companion object
}
