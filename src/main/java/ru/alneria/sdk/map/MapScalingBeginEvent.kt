/*
 * Begin-of-scaling event whose state lives in native code. The public constructor gets a pointer
 * from _constructor and passes it to the internal one, and each read of direction queries native
 * code.
 */
package ru.alneria.sdk.map

/**
 *  Событие начала масштабирования карты
 */
class MapScalingBeginEvent internal constructor(
    nativePtr: NativePtr,
) : Event(nativePtr) {

    private external fun _direction(): MapScalingDirection

    /**
     *  Описывает направление масштабирования
     */
    val direction: MapScalingDirection
        get() = _direction()

    companion object {
        @JvmStatic
        private external fun _constructor(inDirection: MapScalingDirection): NativePtr
    }

    constructor(inDirection: MapScalingDirection) : this(_constructor(inDirection))
}
