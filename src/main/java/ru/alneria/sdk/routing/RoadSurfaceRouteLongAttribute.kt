package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 * Атрибут маршрута, содержащий протяжённые участки с типом покрытия.
 */
class RoadSurfaceRouteLongAttribute internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    /**
     * Все записи по маршруту.
     */
    @get:JvmName("getEntries")
    val entries: List<RoadSurfaceRouteLongEntry>
        get() = _entries()

    /**
     * Нет ни одной записи по маршруту.
     */
    val isEmpty: Boolean
        /**
         * The JVM getter name is fixed as isEmpty(), so Java callers keep the same method name.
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
    val last: RoadSurfaceRouteLongEntry?
        get() = _last()

    /**
     * Первая запись по маршруту.
     */
    val first: RoadSurfaceRouteLongEntry?
        get() = _first()

    /**
     * Запись для указанной точки маршрута.
     *
     * @param point - Точка маршрута
     *
     * @return Запись [RoadSurfaceRouteLongEntry] или null.
     */
    external fun entry(point: RoutePoint): RoadSurfaceRouteLongEntry?

    /**
     * Все записи в указанных границах маршрута.
     *
     * @param begin - Начало границы
     * @param end - Конец границы
     *
     * @return Список записей.
     */
    external fun entries(begin: RoutePoint, end: RoutePoint): List<RoadSurfaceRouteLongEntry>

    /**
     * Each public getter calls these native functions on every access and stores nothing, so
     * repeated reads of entries repeat the native call.
     */
    private external fun _entries(): List<RoadSurfaceRouteLongEntry>
    /**
     * Nullable result: first and last can be absent, so callers must check.
     */
    private external fun _first(): RoadSurfaceRouteLongEntry?
    private external fun _isEmpty(): Boolean
    private external fun _last(): RoadSurfaceRouteLongEntry?
    private external fun _size(): Long

    /**
     * The empty companion object lets companion extension functions target this class.
     */
    companion object
}
