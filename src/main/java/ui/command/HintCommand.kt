package ui.command

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * The screen shows its hint on how to take the photo, then opens the camera.
 */
object HintCommand : ViewCommand
