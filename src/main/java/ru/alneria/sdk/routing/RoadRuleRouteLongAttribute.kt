package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 * Атрибут маршрута, содержащий протяжённые участки с правилами дорожного движения.
 */
class RoadRuleRouteLongAttribute internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    /**
     * Все записи по маршруту.
     */
    @get:JvmName("getEntries")
    val entries: List<RoadRuleRouteLongEntry>
        get() = _entries()

    /**
     * Нет ни одной записи по маршруту.
     */
    val isEmpty: Boolean
        /**
         * The JVM getter name stays isEmpty() for Java callers, whatever the Kotlin accessor
         * becomes.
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
    val last: RoadRuleRouteLongEntry?
        get() = _last()

    /**
     * Первая запись по маршруту.
     */
    val first: RoadRuleRouteLongEntry?
        get() = _first()

    /**
     * Запись для указанной точки маршрута.
     *
     * @param point - Точка маршрута
     *
     * @return Запись [RoadRuleRouteLongEntry] или null.
     */
    external fun entry(point: RoutePoint): RoadRuleRouteLongEntry?

    /**
     * Все записи в указанных границах маршрута.
     *
     * @param begin - Начало границы
     * @param end - Конец границы
     *
     * @return Список записей.
     */
    external fun entries(begin: RoutePoint, end: RoutePoint): List<RoadRuleRouteLongEntry>

    /**
     * Each getter crosses into native code on every read with no caching, so keep the list instead
     * of reading entries repeatedly.
     */
    private external fun _entries(): List<RoadRuleRouteLongEntry>
    /**
     * Nullable return, so callers must handle the case where there is no first or last entry.
     */
    private external fun _first(): RoadRuleRouteLongEntry?
    private external fun _isEmpty(): Boolean
    private external fun _last(): RoadRuleRouteLongEntry?
    private external fun _size(): Long

    /**
     * The empty companion object allows companion extensions to be declared for this class.
     */
    companion object
}
