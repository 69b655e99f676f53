/*
 * UI command with a required tag and four optional text lines, each of which may be null.
 */
package app.di.order

class ShowLabelsCommand(tag: String, subtitle: String?, caption: String?, footer: String?, detail: String?) :
    UiCommand() {
    val tag: String
    val subtitle: String?
    val caption: String?
    val footer: String?
    val detail: String?

    init {
        this.tag = tag
        this.subtitle = subtitle
        this.caption = caption
        this.footer = footer
        this.detail = detail
    }
}
