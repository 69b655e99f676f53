package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 *  Атрибут маршрута, содержащий события дорожного движения в сокращённом виде.
 */
class RoadEventRouteAttribute internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    /**
     * Все записи по маршруту.
     */
    @get:JvmName("getEntries")
    val entries: List<RoadEventRouteEntry>
        get() = _entries()

    /**
     * Нет ни одной записи по маршруту.
     */
    val isEmpty: Boolean
        /**
         * The JVM getter name is pinned to isEmpty(), so Java call sites keep the same method
         * name.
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
    val last: RoadEventRouteEntry?
        get() = _last()

    /**
     * Первая запись по маршруту.
     */
    val first: RoadEventRouteEntry?
        get() = _first()

    /**
     * Ближайшая к указанной точке запись атрибута в направлении назад.
     *
     * @param point - Точка маршрута
     *
     * @return Запись [RoadEventRouteEntry] или null.
     */
    external fun findNearBackward(point: RoutePoint): RoadEventRouteEntry?

    /**
     * Ближайшая к указанной точке запись атрибута в направлении вперёд.
     *
     * @param point - Точка маршрута
     *
     * @return Запись [RoadEventRouteEntry] или null.
     */
    external fun findNearForward(point: RoutePoint): RoadEventRouteEntry?

    /**
     * Все записи в указанных границах маршрута.
     *
     * @param begin - Начало границы
     * @param end - Конец границы
     *
     * @return Список записей.
     */
    external fun entries(begin: RoutePoint, end: RoutePoint): List<RoadEventRouteEntry>

    /**
     * These private externals are bound to native code by name and signature, so renaming one
     * breaks the link. Each public getter delegates here on every access.
     */
    private external fun _entries(): List<RoadEventRouteEntry>
    private external fun _first(): RoadEventRouteEntry?
    private external fun _isEmpty(): Boolean
    /**
     * Nullable like _first, so last may be null and must be checked before use.
     */
    private external fun _last(): RoadEventRouteEntry?
    private external fun _size(): Long

    /**
     * The empty companion object is a target for companion extension functions.
     */
    companion object
}
