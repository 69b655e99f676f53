/*
 * UI command carrying a single text string for the view.
 */
package app.di.order

class ShowTextCommand(text: String) : UiCommand() {
    val text: String

    init {
        this.text = text
    }
}
