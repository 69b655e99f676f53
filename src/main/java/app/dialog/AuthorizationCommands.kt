package app.dialog

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/*
 * One-off commands of the authorization flow: the view model appends them to its view commands
 * and the phone and code screens act on each.
 */

/** Focus the code field. */
object FocusCodeCommand : ViewCommand

/** Focus the phone field. */
object FocusPhoneCommand : ViewCommand

object HideKeyboardCommand : ViewCommand

object HideFlowProgressCommand : ViewCommand

object ShowFlowProgressCommand : ViewCommand

object ShowProgressCommand : ViewCommand

/** Move from the phone step to the code step. */
object OpenEnterCodeCommand : ViewCommand

/** Ask the server for a new code. */
object ResendCodeCommand : ViewCommand

object ShowCountryPickerCommand : ViewCommand

object ShowFlowDialogCommand : ViewCommand

object ShowFlowMessageCommand : ViewCommand

/** Show the page at text (the terms of use or the privacy policy) under title. */
class ShowFlowErrorCommand(val text: String, val title: String) : ViewCommand

/** The user is signed in: the app starts over from splash, which routes the signed-in user. */
object OpenSplashCommand : ViewCommand
