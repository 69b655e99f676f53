package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 *  Атрибут маршрута, содержащий дорожные события в виде объектов карты.
 */
class RoadEventMapObjectRouteAttribute internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    /**
     * Все записи по маршруту.
     */
    @get:JvmName("getEntries")
    val entries: List<RoadEventMapObjectRouteEntry>
        get() = _entries()

    /**
     * Нет ни одной записи по маршруту.
     */
    val isEmpty: Boolean
        /**
         * The JVM getter name is fixed as isEmpty(), so Java callers keep calling isEmpty() even
         * if the Kotlin accessor changes.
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
    val last: RoadEventMapObjectRouteEntry?
        get() = _last()

    /**
     * Первая запись по маршруту.
     */
    val first: RoadEventMapObjectRouteEntry?
        get() = _first()

    /**
     * Ближайшая к указанной точке запись атрибута в направлении назад.
     *
     * @param point - Точка маршрута
     *
     * @return Запись [RoadEventMapObjectRouteEntry] или null.
     */
    external fun findNearBackward(point: RoutePoint): RoadEventMapObjectRouteEntry?

    /**
     * Ближайшая к указанной точке запись атрибута в направлении вперёд.
     *
     * @param point - Точка маршрута
     *
     * @return Запись [RoadEventMapObjectRouteEntry] или null.
     */
    external fun findNearForward(point: RoutePoint): RoadEventMapObjectRouteEntry?

    /**
     * Все записи в указанных границах маршрута.
     *
     * @param begin - Начало границы
     * @param end - Конец границы
     *
     * @return Список записей.
     */
    external fun entries(begin: RoutePoint, end: RoutePoint): List<RoadEventMapObjectRouteEntry>

    /**
     * Every property getter calls native code on each read and caches nothing, so read entries
     * into a local before looping over it.
     */
    private external fun _entries(): List<RoadEventMapObjectRouteEntry>
    /**
     * The result is nullable, so callers of first and last must handle a missing entry.
     */
    private external fun _first(): RoadEventMapObjectRouteEntry?
    private external fun _isEmpty(): Boolean
    private external fun _last(): RoadEventMapObjectRouteEntry?
    private external fun _size(): Long

    /**
     * The empty companion object lets extension functions be declared on the class's companion.
     */
    companion object
}
