/*
 * View command opening the unavailable screen with an optional title and subtitle.
 */
package state

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

data class OpenUnavailableScreenCommand(
    val title: String?,
    val subTitle: String?,
) : ViewCommand
