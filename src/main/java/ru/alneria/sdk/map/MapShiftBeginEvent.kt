/*
 * Begin-of-shift event: the public constructor gets a native pointer for the given direction from
 * _constructor, and every read of direction queries the native object.
 */
package ru.alneria.sdk.map

/**
 *  Событие начала сдвига карты
 */
class MapShiftBeginEvent internal constructor(
    nativePtr: NativePtr,
) : Event(nativePtr) {

    private external fun _direction(): MapShiftDirection

    /**
     *  Описывает направление сдвига
     */
    val direction: MapShiftDirection
        get() = _direction()

    companion object {
        @JvmStatic
        private external fun _constructor(inDirection: MapShiftDirection): NativePtr
    }

    constructor(inDirection: MapShiftDirection) : this(_constructor(inDirection))
}
