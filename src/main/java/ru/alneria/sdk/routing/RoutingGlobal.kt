@file:JvmName("RoutingGlobal")

package ru.alneria.sdk.routing

import ru.alneria.sdk.Context

/**
 * Возвращает true, если список зон разрешения совпадает с маршрутом.
 *
 * @param truckPassZoneIds Идентификаторы зон разрешения из маршрута.
 * @param passZonePasses Список зон, для прохода которых необходимо разрешение.
 *
 * @return Статус совпадения
 */
external fun routeMatchesTruckPassZonePasses(
    truckPassZoneIds: TruckPassZoneIdRouteLongAttribute,
    passZonePasses: List<TruckPassZonePass>,
): Boolean

/**
 * Возвращает экземпляр провайдера для графа
 *
 * @param context контекст SDK.
 */
external fun getRoadMacroGraph(context: Context): RoadMacroGraph

/**
 * Возвращает экземпляр провайдера для получения территорий, через которые проходит маршрут.
 *
 * @param context контекст SDK.
 */
external fun getTerritoriesAlongRouteProvider(context: Context): TerritoriesAlongRouteProvider

/**
 * Возвращает оставшуюся часть полной геометрии маршрута.
 *
 * Маршрут может перестраиваться в процессе движения, но все его части, относящиеся к прошлому,
 * сохраняются. Частичная геометрия является геометрией на промежутке от текущего положения
 * до конца маршрута.
 *
 * @param fullRouteGeometry Окончательная геометрия маршрута.
 * @param currentRoutePoint Положение на маршруте.
 */
external fun remainingRouteGeometry(
    fullRouteGeometry: GeoPointRouteAttribute,
    currentRoutePoint: RoutePoint,
): GeoPointRouteAttribute
