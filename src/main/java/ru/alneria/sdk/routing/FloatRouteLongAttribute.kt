package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 * Every property here calls into native code on each read, and nothing is cached on the Kotlin
 * side.
 */
class FloatRouteLongAttribute(nativePtr: Long) : NativeObject(nativePtr)  {
    // Число записей
    val size: Long
        get() = this._size()
    // Проверяет, пуст ли атрибут
    val isEmpty: Boolean
        get() = this._isEmpty()
    // Первая запись
    val first: FloatRouteLongEntry?
        get() = this._first()
    // Последняя запись
    val last: FloatRouteLongEntry?
        get() = this._last()
    // Находит запись атрибута, соответствующую точке (пример: точка на дорожной сети)
    /**
     * @param point Поиск записи в этой точке
     * @return Запись
     */
    external fun entry(point: RoutePoint): FloatRouteLongEntry?
    // Находит диапазон записей между двумя точками (например, точками на дорожной сети)
    /**
     * @param begin Начало диапазона
     * @param end Конец диапазона
     * @return Список записей
     */
    external fun entries(begin: RoutePoint, end: RoutePoint): List<FloatRouteLongEntry>
    // Все записи атрибута
    val entries: List<FloatRouteLongEntry>
        get() = this._entries()


    /**
     * These private natives back the public properties whose names are the same without the
     * underscore.
     */
    private external fun _size(): Long
    private external fun _isEmpty(): Boolean
    private external fun _first(): FloatRouteLongEntry?
    private external fun _last(): FloatRouteLongEntry?
    private external fun _entries(): List<FloatRouteLongEntry>

    companion object
}
