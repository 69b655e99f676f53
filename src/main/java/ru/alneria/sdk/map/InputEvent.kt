package ru.alneria.sdk.map

import ru.alneria.sdk.Duration

/**
 * Класс-предок для события пользовательского ввода
 */
open class InputEvent internal constructor(nativePtr: Long) : Event(nativePtr) {
    /**
     * Время создания события.
     */
    val timestamp: Duration
        get() = _timestamp()

    /**
     * Время создания события.
     */
    private external fun _timestamp(): Duration

    /**
     * An empty companion object so extensions can target InputEvent.Companion.
     */
    companion object
}
