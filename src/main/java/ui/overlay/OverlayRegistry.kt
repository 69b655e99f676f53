package ui.overlay

/**
 * Overlays are keyed by an id of any type, used again by contains and hide.
 */
interface OverlayRegistry {

    fun contains(id: Any): Boolean

    fun hide(id: Any, shouldAnimate: Boolean)

    fun register(id: Any, overlay: Overlay)

    fun clear()
}
