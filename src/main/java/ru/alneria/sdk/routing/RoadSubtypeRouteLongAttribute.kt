package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 * Атрибут маршрута, содержащий протяжённые участки с подтипами дорог.
 */
class RoadSubtypeRouteLongAttribute internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    /**
     * Все записи по маршруту.
     */
    @get:JvmName("getEntries")
    val entries: List<RoadSubtypeRouteLongEntry>
        get() = _entries()

    /**
     * Нет ни одной записи по маршруту.
     */
    val isEmpty: Boolean
        /**
         * Pins the Java getter name to isEmpty(), so Java call sites do not depend on the derived
         * accessor name.
         */
        @JvmName("isEmpty")
        get() = _isEmpty()

    /**
     * Количество записей по маршруту.
     */
    val size: Long
        get() = _size()

    /**
     * Последняя запись по маршруту.
     */
    val last: RoadSubtypeRouteLongEntry?
        get() = _last()

    /**
     * Первая запись по маршруту.
     */
    val first: RoadSubtypeRouteLongEntry?
        get() = _first()

    /**
     * Запись для указанной точки маршрута.
     *
     * @param point - Точка маршрута
     *
     * @return Запись [RoadSubtypeRouteLongEntry] или null.
     */
    external fun entry(point: RoutePoint): RoadSubtypeRouteLongEntry?

    /**
     * Все записи в указанных границах маршрута.
     *
     * @param begin - Начало границы
     * @param end - Конец границы
     *
     * @return Список записей.
     */
    external fun entries(begin: RoutePoint, end: RoutePoint): List<RoadSubtypeRouteLongEntry>

    /**
     * Native code is bound to these private externals by name and signature. Public getters call
     * them on every access, with no caching.
     */
    private external fun _entries(): List<RoadSubtypeRouteLongEntry>
    /**
     * May return null, so first and last must be null-checked.
     */
    private external fun _first(): RoadSubtypeRouteLongEntry?
    private external fun _isEmpty(): Boolean
    private external fun _last(): RoadSubtypeRouteLongEntry?
    private external fun _size(): Long

    /**
     * The empty companion object gives companion extension functions a receiver.
     */
    companion object
}
