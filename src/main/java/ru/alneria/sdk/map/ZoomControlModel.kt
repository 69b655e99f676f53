/*
 * Wraps a native zoom-control model created from a map; each button's enabled state is read as a
 * channel, and its press state is pushed with setPressed.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

class ZoomControlModel(nativePtr: Long) : NativeObject(nativePtr) {
    constructor(map: Map) : this(_constructor(map))

    companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }

    external fun isEnabled(button: ZoomControlButton): StatefulChannel<Boolean>

    external fun setPressed(button: ZoomControlButton, value: Boolean)
}
