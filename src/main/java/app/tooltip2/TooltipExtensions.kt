/*
 * Wraps a Tooltip, or one built from a Builder, in TooltipControllerImpl as an Overlay.
 */
package app.tooltip2

import app.ui.events.Tooltip
import ui.overlay.Overlay

internal fun Tooltip.Builder.fromBuilder(): Overlay {
    val tooltip: Tooltip = build()
    return tooltip.toController()
}

internal fun Tooltip.toController(): Overlay = TooltipControllerImpl(this)
