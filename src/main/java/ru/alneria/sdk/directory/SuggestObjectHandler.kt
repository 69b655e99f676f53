/*
 * Wraps a native handle and exposes the selected directory object, read through the native _item
 * call each time item is accessed.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.NativeObject

/**
 * Обработчик выбора объекта при подсказках.
 */
public class SuggestObjectHandler internal constructor(nativePtr: Long): NativeObject(nativePtr) {
    /**
     * Выбранный объект.
     */
    public val item: DirectoryObject
        get() = _item()

    private external fun _item(): DirectoryObject

    public companion object
}
