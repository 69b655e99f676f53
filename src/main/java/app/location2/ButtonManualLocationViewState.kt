/*
 * Holds the display state of the manual-location button; every field defaults to off or empty.
 */
package app.location2

import app.common.emptyString

data class ButtonManualLocationViewState(
    val isEnable: Boolean = false,
    val isActive: Boolean = false,
    val text: String = String.emptyString(),
    val textAddressActive: String = String.emptyString(),
)
