/*
 * Marker map object whose state lives in native code. Each Kotlin property pairs a private
 * external getter with a private external setter, so reads and writes go straight through with
 * nothing cached locally. A marker is built either by the internal constructor from an existing
 * native pointer, or from MarkerOptions, which _constructor first turns into a new native object.
 * Because no copy is kept in Kotlin, a read right after a write returns whatever the native side
 * now holds.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.geometry.GeoPointWithElevation

/**
 * Маркер.
 */
class Marker internal constructor(
    nativePtr: NativePtr,
) : SimpleMapObject(nativePtr) {

    private external fun _anchor(): Anchor
    private external fun _animatedAppearance(): Boolean
    /**
     * May return null, and the icon property passes that null through unchanged.
     */
    private external fun _icon(): Image?
    private external fun _iconAnimationMode(): AnimationMode
    /**
     * Nullable like _icon; iconMapDirection exposes a null direction as is.
     */
    private external fun _iconMapDirection(): MapDirection?
    private external fun _iconOpacity(): Opacity
    private external fun _iconWidth(): LogicalPixel
    private external fun _isDraggable(): Boolean
    private external fun _position(): GeoPointWithElevation
    private external fun _setAnchor(anchor: Anchor)
    private external fun _setAnimatedAppearance(animatedAppearance: Boolean)
    /**
     * Backs isDraggable; unlike the other setters, its name does not repeat the property name.
     */
    private external fun _setDraggable(draggable: Boolean)
    private external fun _setIcon(icon: Image?)
    private external fun _setIconAnimationMode(iconAnimationMode: AnimationMode)
    private external fun _setIconMapDirection(direction: MapDirection?)
    private external fun _setIconOpacity(opacity: Opacity)
    private external fun _setIconWidth(width: LogicalPixel)
    private external fun _setPosition(position: GeoPointWithElevation)
    /**
     * Text and its style are changed by separate native calls, one per property.
     */
    private external fun _setText(text: String)
    private external fun _setTextStyle(style: TextStyle)
    private external fun _text(): String
    private external fun _textStyle(): TextStyle

    /**
     * Привязка изображения относительно геометрической точки маркера.
     */
    var anchor: Anchor
        get() = _anchor()
        set(value) = _setAnchor(value)

    /**
     * Признак анимации появления/скрытия маркера.
     */
    var animatedAppearance: Boolean
        get() = _animatedAppearance()
        set(value) = _setAnimatedAppearance(value)

    /**
     * Изображение маркера.
     */
    var icon: Image?
        get() = _icon()
        set(value) = _setIcon(value)

    /**
     * Режим анимации иконки маркера.
     */
    var iconAnimationMode: AnimationMode
        get() = _iconAnimationMode()
        set(value) = _setIconAnimationMode(value)

    /**
     * Поворот иконки маркера.
     */
    var iconMapDirection: MapDirection?
        get() = _iconMapDirection()
        set(value) = _setIconMapDirection(value)

    /**
     * Непрозрачность иконки маркера.
     */
    var iconOpacity: Opacity
        get() = _iconOpacity()
        set(value) = _setIconOpacity(value)

    /**
     * Ширина иконки маркера.
     */
    var iconWidth: LogicalPixel
        get() = _iconWidth()
        set(value) = _setIconWidth(value)

    /**
     * Признак перетаскивания метки.
     */
    var isDraggable: Boolean
        get() = _isDraggable()
        set(value) = _setDraggable(value)

    /**
     * Геометрическая точка маркера.
     */
    var position: GeoPointWithElevation
        get() = _position()
        set(value) = _setPosition(value)

    /**
     * Текст маркера.
     */
    var text: String
        get() = _text()
        set(value) = _setText(value)

    /**
     * Стиль текста маркера.
     */
    var textStyle: TextStyle
        get() = _textStyle()
        set(value) = _setTextStyle(value)

    /**
     * Holds only the native factory, which is private and called only by the public constructor
     * below.
     */
    companion object {
        @JvmStatic
        private external fun _constructor(options: MarkerOptions): NativePtr
    }

    /**
     * The native marker is created from the options before the primary constructor runs, so
     * SimpleMapObject receives a pointer to an object that already exists.
     */
    constructor(options: MarkerOptions) : this(_constructor(options))
}
