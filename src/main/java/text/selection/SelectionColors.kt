package text.selection

import androidx.compose.ui.graphics.Color as o0_2

/**
 * Colors used for text selection.
 *
 * @property selectionHandleColor The color used for the selection handles.
 *
 * @property selectionBackgroundColor The color used for the selection background.
 */
class SelectionColors(
    private val selectionHandleColor: Long,
    private val selectionBackgroundColor: Long,
) {
    /**
     * Two instances are equal when both colors match under o0_2.m. The identity check
     * short-circuits first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionColors) return false
        if (!o0_2.m(selectionHandleColor, other.selectionHandleColor)) return false
        if (!o0_2.m(selectionBackgroundColor, other.selectionBackgroundColor)) return false
        return true
    }

    /**
     * Built from the same two colors that equals compares, so equal instances hash alike. Keep
     * this in step with equals.
     */
    override fun hashCode(): Int =
        o0_2.s(selectionHandleColor) * 31 + o0_2.s(selectionBackgroundColor)

    override fun toString(): String =
        "SelectionColors(selectionHandleColor=" + o0_2.t(selectionHandleColor) +
            ", selectionBackgroundColor=" + o0_2.t(selectionBackgroundColor) + ")"
}
