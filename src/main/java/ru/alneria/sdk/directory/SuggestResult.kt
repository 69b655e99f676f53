package ru.alneria.sdk.directory

import ru.alneria.sdk.NativeObject

/**
 * Результат выполнения запроса подсказок.
 */
public class SuggestResult internal constructor(nativePtr: Long): NativeObject(nativePtr) {
    /**
     * Список подсказок.
     * @see Suggest
     */
    public val suggests: List<Suggest>
        get() = _suggests()

    /**
     * Native code is called on every read of suggests. Nothing is cached on the Kotlin side.
     */
    private external fun _suggests(): List<Suggest>

    public companion object
}
