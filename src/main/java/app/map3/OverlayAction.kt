/*
 * Sealed base for overlay operations, each carried out by calling execute().
 */
package app.map3

sealed class OverlayAction {
    abstract fun execute()
}
