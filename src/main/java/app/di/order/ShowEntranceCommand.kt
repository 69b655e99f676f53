/*
 * UI command carrying an entrance string and whether the view should highlight it.
 */
package app.di.order

class ShowEntranceCommand(entrance: String, highlighted: Boolean) : UiCommand() {
    val entrance: String
    val highlighted: Boolean

    init {
        this.entrance = entrance
        this.highlighted = highlighted
    }
}
