/*
 * Sets the layout's protections to a single ColorProtection of the given type, colored with the
 * protection color resolved from the layout's context.
 */
package app.ui.support

import androidx.core.content.ContextCompat
import androidx.core.view.insets.ProtectionLayout
import androidx.core.view.insets.ColorProtection
import app.resources.ColorIds

fun ProtectionLayout.applyProtection(type: Int) {
    val color = ContextCompat.getColor(getContext(), ColorIds.protectionColor)
    val protection = ColorProtection(type, color)
    setProtections(listOf(protection))
}
