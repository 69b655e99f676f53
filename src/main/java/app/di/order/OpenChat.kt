/*
 * UI command asking to open the chat identified by chatId.
 */
package app.di.order

class OpenChat(val chatId: String) : UiCommand()
