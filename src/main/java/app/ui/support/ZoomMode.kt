package app.ui.support

/**
 * Of the two placements, only BottomZIndex carries a level.
 */
sealed class ZoomMode {

    object TopZIndex : ZoomMode()

    class BottomZIndex(val _level: Int) : ZoomMode()

    companion object {
        /** The usual placement, on top. */
        val Default: ZoomMode = TopZIndex
    }
}
