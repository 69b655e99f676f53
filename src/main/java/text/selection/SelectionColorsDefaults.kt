/*
 * Provides a default SelectionColors and a ProvidableCompositionLocal whose default lambda returns
 * it. The handle and background colors come from the same base value, and the background is built
 * with alpha 0.4f.
 */
package text.selection

import androidx.compose.ui.graphics.Color as o0_2
import I0.q0_2
import q0.u_2
import androidx.compose.runtime.ProvidableCompositionLocal as w0_2

object SelectionColorsDefaults {

    val localSelectionColors: w0_2<SelectionColors> = u_2.d {
        defaultSelectionColors
    }

    private val baseColor = q0_2.c(0xFF4286F4)

    val defaultSelectionColors = SelectionColors(
        selectionHandleColor = baseColor,
        selectionBackgroundColor = o0_2.k(
            color = baseColor,
            alpha = 0.4f
        )
    )
}
