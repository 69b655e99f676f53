package ru.alneria.sdk.routing

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * Интерфейс, используемый для получения информации о маршрутах и редактирования их параметров.
 */
class RouteEditor : NativeObject {
    /**
     * Constructor for internal use.
     */
    internal constructor(nativePtr: Long): super(nativePtr)

    /**
     * @param[context] Контекст, обеспечивающий поддержку инфраструктуры карт.
     * @param[trafficRouter] Реализация [TrafficRouter], используемая для построения маршрутов.
     */
    constructor(context: Context, trafficRouter: TrafficRouter? = null) : this(_constructor(context, trafficRouter))

    /**
     * Устанавливает параметры построения маршрутов.
     *
     * @param[routeParams] Параметры маршрутов.
     */
    external fun setRouteParams(routeParams: ru.alneria.sdk.routing.RouteEditorRouteParams)

    /**
     * Позволяет проверить текущие доступные маршруты и их параметры.
     *
     * @return Список маршрутов, доступных в RouteEditor.
     */
    private external fun _routesInfo(): ru.alneria.sdk.routing.RouteEditorRoutesInfo
    /**
     * Each read calls into native code, so two reads can differ if the routes change in between.
     */
    val routesInfo: ru.alneria.sdk.routing.RouteEditorRoutesInfo
        get() = _routesInfo()

    /**
     * Позволяет проверить текущие доступные маршруты и их параметры.
     *
     * @return[StatefulChannel<ru.alneria.sdk.routing.RouteEditorRoutesInfo>] Список маршрутов, доступных в RouteEditor.
     */
    private external fun _routesInfoChannel(): StatefulChannel<ru.alneria.sdk.routing.RouteEditorRoutesInfo>
    /**
     * Each read calls into native code again; this object keeps no reference to the channel.
     */
    val routesInfoChannel: StatefulChannel<ru.alneria.sdk.routing.RouteEditorRoutesInfo>
        get() = _routesInfoChannel()

    /**
     * Устанавливает активный в данный момент маршрут.
     *
     * @param[index] Индекс маршрута, который следует установить в качестве активного.
     */
    external fun setActiveRouteIndex(index: ru.alneria.sdk.routing.RouteIndex)

    /**
     * Возвращает текущий активный маршрут.
     *
     * @return Индекс текущего активного маршрута или null, если маршрут не активен.
     */
    private external fun _activeRouteIndex(): ru.alneria.sdk.routing.RouteIndex?
    val activeRouteIndex: ru.alneria.sdk.routing.RouteIndex?
        get() = _activeRouteIndex()

    /**
     * Канал, позволяющий отслеживать обновления активного маршрута.
     *
     * @return[StatefulChannel<ru.alneria.sdk.routing.RouteIndex>] Текущий активный маршрут.
     */
    private external fun _activeRouteIndexChannel(): StatefulChannel<ru.alneria.sdk.routing.RouteIndex>
    /**
     * Unlike activeRouteIndex, this channel's element type is non-null RouteIndex.
     */
    val activeRouteIndexChannel: StatefulChannel<ru.alneria.sdk.routing.RouteIndex>
        get() = _activeRouteIndexChannel()

    companion object {
        // The native side must expose _constructor as a static method, and it returns the pointer
        // handed to the internal constructor.
        @JvmStatic
        private external fun _constructor(context: Context, trafficRouter: TrafficRouter?): Long
    }
}
