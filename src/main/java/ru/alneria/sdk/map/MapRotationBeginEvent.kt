package ru.alneria.sdk.map

/**
 *  Событие начала поворота карты
 */
class MapRotationBeginEvent internal constructor(
    nativePtr: NativePtr,
) : Event(nativePtr) {

    private external fun _direction(): MapRotationDirection

    /**
     *  Описывает направление поворота жестом мыши, либо двойным нажатием/тапом
     */
    val direction: MapRotationDirection
        get() = _direction()

    companion object {
        @JvmStatic
        private external fun _constructor(inDirection: MapRotationDirection): NativePtr
    }

    /**
     * This public constructor creates the native event through _constructor and wraps the returned
     * pointer with the internal constructor.
     */
    constructor(inDirection: MapRotationDirection) : this(_constructor(inDirection))
}
