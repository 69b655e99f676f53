package app.command

/**
 * Shows the message of the string resource [message] as a toast.
 */
data class ShowMessageCommand(val message: Int) : LorvoVioPageContract

/**
 * Sets the notification switcher back to the stored state after a failed change.
 */
object RefreshCommand : LorvoVioPageContract
