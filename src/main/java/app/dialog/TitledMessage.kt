/*
 * Dialog command pairing a message text with its title.
 */
package app.dialog

internal class TitledMessage(val text: String, val title: String) : DialogState()
