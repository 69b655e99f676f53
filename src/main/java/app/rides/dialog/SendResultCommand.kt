/*
 * View command carrying a result map and the number of selected options.
 */
package app.rides.dialog

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

data class SendResultCommand(
    val result: Map<String, Any?>,
    val selectedOptionsCount: Int
) : ViewCommand
