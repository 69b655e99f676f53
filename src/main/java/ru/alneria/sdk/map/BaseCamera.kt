package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.geometry.Geometry

/**
 * Абстрактный класс для камеры. Предоставляет управление камерой.
 */
open class BaseCamera internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    companion object;

    /**
     * Разрешение окна отрисовки.
     */
    var size: ScreenSize
        get() = _size()
        /**
         * The setter is internal, so outside the module the size can only be read or observed
         * through sizeChannel.
         */
        internal set(value) {
            _setSize(value)
        }

    /**
     * Канал для получения обновлений разрешения окна отрисовки.
     */
    val sizeChannel: StatefulChannel<ScreenSize>
        get() = _sizeChannel()

    /**
     * Текущие внутренние отступы области отрисовки.
     */
    var padding: Padding
        get() = _padding()
        set(value) {
            // Each setter forwards straight to native code. No Kotlin field holds the value, so
            // the getter always returns native state.
            _setPadding(value)
        }

    /**
     * Канал для получения обновлений внутренних отступов.
     */
    val paddingChannel: StatefulChannel<Padding>
        get() = _paddingChannel()

    /**
     * Текущая проекция, используемая камерой.
     */
    val projection: Projection
        get() = _projection()

    /**
     * Позиция камеры.
     */
    var position: CameraPosition
        get() = _position()
        set(value) {
            // To adjust the current position rather than replace it, use changePosition.
            _setPosition(value)
        }

    /**
     * Канал для получения обновлений позиции камеры.
     */
    val positionChannel: StatefulChannel<CameraPosition>
        get() = _positionChannel()

    /**
     * Точка позиции камеры.
     */
    var positionPoint: CameraPositionPoint
        get() = _positionPoint()
        set(value) {
            _setPositionPoint(value)
        }

    /**
     * Канал для получения обновлений точки позиции камеры.
     */
    val positionPointChannel: StatefulChannel<CameraPositionPoint>
        get() = _positionPointChannel()

    /**
     * Точка обзора камеры.
     */
    var viewPoint: CameraViewPoint?
        get() = _viewPoint()
        set(value) {
            // Null is forwarded as is, and the getter can also return null.
            _setViewPoint(value)
        }

    /**
     * Ограничения для зума.
     */
    var zoomRestrictions: CameraZoomRestrictions
        get() = _zoomRestrictions()
        set(value) {
            _setZoomRestrictions(value)
        }

    /**
     * Канал для получения обновлений ограничений зума на карте.
     */
    val zoomRestrictionsChannel: StatefulChannel<CameraZoomRestrictions>
        get() = _zoomRestrictionsChannel()

    /**
     * Ограничение максимально возможного угла наклона в зависимости от уровня зума.
     */
    var maxTiltRestriction: StyleZoomToTiltRelation?
        get() = _maxTiltRestriction()
        set(value) {
            // Null is forwarded as is, and the getter can also return null. The paired channel is
            // typed as non-null.
            _setMaxTiltRestriction(value)
        }

    /**
     * Канал для получения обновлений ограничений максимально возможного угла наклона в зависимости от уровня зума.
     */
    val maxTiltRestrictionChannel: StatefulChannel<StyleZoomToTiltRelation>
        get() = _maxTiltRestrictionChannel()

    /**
     * Ограничение области, в пределах которой может находиться камера.
     */
    var viewportRestriction: GeoRect?
        get() = _viewportRestriction()
        set(value) {
            // Null is forwarded as is, and the getter can also return null. The paired channel is
            // typed as non-null.
            _setViewportRestriction(value)
        }

    /**
     * Канал для получения обновлений [viewportRestriction].
     */
    val viewportRestrictionChannel: StatefulChannel<GeoRect>
        get() = _viewportRestrictionChannel()

    /**
     * Видимая область карты в виде [GeoRect].
     */
    val visibleRect: GeoRect
        get() = _visibleRect()

    /**
     * Канал для получения обновлений [visibleRect].
     */
    val visibleRectChannel: StatefulChannel<GeoRect>
        get() = _visibleRectChannel()

    /**
     * Текущая видимая область камеры.
     */
    val visibleArea: Geometry
        get() = _visibleArea()

    /**
     * Плотность пикселей устройства.
     */
    val deviceDensity: DeviceDensity
        get() = _deviceDensity()

    /**
     * Канал для получения обновлений [deviceDensity].
     */
    val deviceDensityChannel: StatefulChannel<DeviceDensity>
        get() = _deviceDensityChannel()

    /**
     * Возвращает камеру с таким же набором параметров.
     *
     * @return Склонированная камера
     */
    external fun clone(): BaseCamera

    /**
     * Задаёт параметры плотности пикселей устройства.
     */
    external fun `$setDevicePpi`(devicePpi: DevicePpi, deviceDensity: DeviceDensity)

    /**
     * These private natives back the public properties one to one. The properties add no checks or
     * caching of their own.
     */
    private external fun _deviceDensity(): DeviceDensity

    /**
     * Pixels per inch can be read here but only set through $setDevicePpi, which sets it together
     * with the density.
     */
    private external fun _devicePpi(): DevicePpi

    private external fun _maxTiltRestriction(): StyleZoomToTiltRelation?

    private external fun _padding(): Padding

    private external fun _position(): CameraPosition

    private external fun _positionPoint(): CameraPositionPoint

    private external fun _projection(): Projection

    private external fun _size(): ScreenSize

    /**
     * This returns null when native code reports no view point, so viewPoint must stay nullable.
     */
    private external fun _viewPoint(): CameraViewPoint?

    private external fun _viewportRestriction(): GeoRect?

    private external fun _visibleArea(): Geometry

    private external fun _visibleRect(): GeoRect

    private external fun _zoomRestrictions(): CameraZoomRestrictions

    private external fun _deviceDensityChannel(): StatefulChannel<DeviceDensity>

    /**
     * Within the module, devicePpi and its channel are readable and can be observed. Outside the
     * module only the density is exposed.
     */
    internal val devicePpi: DevicePpi
        get() = _devicePpi()

    internal val devicePpiChannel: StatefulChannel<DevicePpi>
        get() = _devicePpiChannel()

    private external fun _devicePpiChannel(): StatefulChannel<DevicePpi>

    private external fun _maxTiltRestrictionChannel(): StatefulChannel<StyleZoomToTiltRelation>

    private external fun _paddingChannel(): StatefulChannel<Padding>

    private external fun _positionChannel(): StatefulChannel<CameraPosition>

    private external fun _positionPointChannel(): StatefulChannel<CameraPositionPoint>

    private external fun _sizeChannel(): StatefulChannel<ScreenSize>

    private external fun _viewportRestrictionChannel(): StatefulChannel<GeoRect>

    private external fun _visibleRectChannel(): StatefulChannel<GeoRect>

    private external fun _zoomRestrictionsChannel(): StatefulChannel<CameraZoomRestrictions>

    /**
     * Each private setter is reached only through its property setter. The size setter is itself
     * internal.
     */
    private external fun _setSize(size: ScreenSize)

    private external fun _setPadding(padding: Padding)

    private external fun _setPosition(position: CameraPosition)

    private external fun _setPositionPoint(positionPoint: CameraPositionPoint)

    private external fun _setViewPoint(viewPoint: CameraViewPoint?)

    private external fun _setViewportRestriction(viewportRestriction: GeoRect?)

    private external fun _setZoomRestrictions(zoomRestrictions: CameraZoomRestrictions)

    /**
     * This accepts null, matching the nullable maxTiltRestriction property.
     */
    private external fun _setMaxTiltRestriction(maxTiltRestriction: StyleZoomToTiltRelation?)

    /**
     * Применяет изменение к текущей позиции камеры.
     *
     * @param positionChange Изменения, которые нужно применить к текущей позиции
     */
    external fun changePosition(positionChange: CameraPositionChange)
}
