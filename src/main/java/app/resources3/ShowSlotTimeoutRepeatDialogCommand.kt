/*
 * View command carrying the text and description for a slot timeout repeat dialog.
 */
package app.resources3

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

data class ShowSlotTimeoutRepeatDialogCommand(
    val text: String,
    val description: String
) : ViewCommand
