package app.map3

/**
 * Sealed, so every subclass lives in this module and package.
 */
internal sealed class OverlayAction {
    abstract fun execute()
}
