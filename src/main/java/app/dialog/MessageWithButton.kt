/*
 * Dialog command holding a main text and a button label.
 */
package app.dialog

internal class MessageWithButton(val mainText: String, val buttonText: String) : DialogState()
