/*
 * Wraps a native collection of attributes. Values are read and written by name through native
 * methods. The changed channel reports lists of keys whose values changed.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Channel
import ru.alneria.sdk.NativeObject
import kotlin.collections.Map

/**
 * Класс для работы с коллекцией атрибутов.
 */
internal class Attributes internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    companion object;

    /**
     * Канал для отслеживания изменения значений [AttributeValue] по ключу.
     */
    val changed: Channel<List<String>>
        get() = _changed()

    /**
     *
     * @returns Список всех установленных ключей.
     */
    fun getAttributeNames(): List<String> {
        // The list of keys is fetched from native code on each call.
        return _attributeNames()
    }

    private external fun _changed(): Channel<List<String>>

    private external fun _attributeNames(): List<String>

    /**
     * Sets several values and removes the named keys in one call; attributesToRemove defaults to
     * an empty list, so a call without it only sets values.
     */
    external fun setAttributeValues(values: Map<String, AttributeValue>,
                                    attributesToRemove: List<String> = emptyList())

    external fun setAttributeValue(name: String,
                                   value: AttributeValue)

    external fun removeAttribute(name: String)

    external fun getAttributeValue(name: String): AttributeValue
}
