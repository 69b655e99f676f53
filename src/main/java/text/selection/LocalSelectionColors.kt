/*
 * Exposes a ProvidableCompositionLocal of TextSelectionColors whose default lambda returns null.
 */
package text.selection

import androidx.compose.foundation.text.selection.TextSelectionColors as a_2
import q0.u_2
import androidx.compose.runtime.ProvidableCompositionLocal as w0_2

object LocalSelectionColors {
    val localSelectionColors: w0_2<a_2?> = u_2.d { null }
}
