/*
 * View command that shows a toast; the message may be null.
 */
package app.resources3

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

data class ShowToastMessageCommand(
    val message: String?
) : ViewCommand
