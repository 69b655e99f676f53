/*
 * Sealed base of the dialog commands sent to the screen.
 */
package app.dialog

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

sealed class DialogState : ViewCommand
