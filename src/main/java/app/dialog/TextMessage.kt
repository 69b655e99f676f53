/*
 * Dialog command holding a single plain text message.
 */
package app.dialog

internal class TextMessage(val text: String) : DialogState()
