package ru.alneria.sdk.map

import ru.alneria.sdk.geometry.GeoPointWithElevation

/**
 * Simple cluster object. A simple cluster is a cluster that is created based on a list of simple objects.
 *
 */
class SimpleClusterObject(
    nativePtr: Long
) : MapObject(nativePtr) {
    /**
     * @getter Anchor point.
     * @setter Sets anchor point of the main icon.
     */
    var anchor: Anchor
        get() = _anchor()
        set(value) {
            // Every setter in this class writes straight to the native object, and every getter
            // reads back from it. This class holds no state of its own to keep in step.
            _setAnchor(value)
        }

    /**
     * @getter Whether the icon will be appeared with animation.
     * @setter Enables (`true`) or disables (`false`) the animation of the cluster icon when it appears on the map.
     */
    var animatedAppearance: Boolean
        get() = _animatedAppearance()
        set(value) {
            _setAnimatedAppearance(value)
        }

    /**
     * @getter Index of cluster icon drawing.
     * @setter Sets index of cluster icon drawing.
     */
    var zIndex: ZIndex
        get() = _zIndex()
        set(value) {
            _setZIndex(value)
        }

    /**
     * @getter Gets the icon map direction.
     * @setter Sets the icon map direction.
     */
    var iconMapDirection: MapDirection?
        get() = _iconMapDirection()
        set(value) {
            // The direction is nullable both ways, and null is passed to native code unchanged.
            _setIconMapDirection(value)
        }

    /**
     * @getter Icon transparency.
     * @setter [Opacity] factor of the icon.
     */
    var iconOpacity: Opacity
        get() = _iconOpacity()
        set(value) {
            _setIconOpacity(value)
        }

    /**
     * @getter Icon width (in logical pixels).
     * @setter Sets the width of the icon (in logical pixels).
     */
    var iconWidth: LogicalPixel
        get() = _iconWidth()
        set(value) {
            // The width is given in logical pixels, as LogicalPixel, not in physical screen
            // pixels.
            _setIconWidth(value)
        }

    /**
     * @getter Text metric, which is displayed at the bottom of the icon.
     * @setter Sets text metric, which is displayed at the bottom of the icon.
     */
    var text: String
        get() = _text()
        set(value) {
            // text is non-null, so an empty string is the only way to pass no text here.
            _setText(value)
        }

    /**
     * @getter Style of main text metric.
     * @setter Sets text style.
     */
    var textStyle: TextStyle
        get() = _textStyle()
        set(value) {
            _setTextStyle(value)
        }

    /**
     * Icon of cluster element.
     * @param icon Icon.
     */
    external fun setIcon(icon: Image?)

    /** The number of objects (and subclusters) in the cluster. */
    val objectCount: Int
        get() = _objectCount()

    /** List of objects inside the cluster. */
    val objects: List<SimpleMapObject>
        get() = _objects()

    /** Position. */
    val position: GeoPointWithElevation
        get() = _position()

    /**
     * objects, objectCount and position call native code on each read. Read objects once into a
     * local value rather than inside a loop.
     */
    private external fun _objects(): List<SimpleMapObject>

    private external fun _objectCount(): Int

    private external fun _position(): GeoPointWithElevation

    private external fun _anchor(): Anchor

    private external fun _setAnchor(anchor: Anchor)

    private external fun _animatedAppearance(): Boolean

    private external fun _setAnimatedAppearance(animatedAppearance: Boolean)

    private external fun _zIndex(): ZIndex

    private external fun _setZIndex(zIndex: ZIndex)

    /**
     * Unlike the other icon getters, this one may return null.
     */
    private external fun _iconMapDirection(): MapDirection?

    private external fun _setIconMapDirection(direction: MapDirection?)

    private external fun _iconOpacity(): Opacity

    private external fun _setIconOpacity(iconOpacity: Opacity)

    private external fun _iconWidth(): LogicalPixel

    private external fun _setIconWidth(iconWidth: LogicalPixel)

    private external fun _text(): String

    private external fun _setText(text: String)

    private external fun _textStyle(): TextStyle

    private external fun _setTextStyle(textStyle: TextStyle)

    /**
     * This is kept empty so extension members can be declared on SimpleClusterObject.Companion.
     */
    companion object {

    }
}
