/*
 * Lists button styles; toString gives the lowercase name, so DANGER becomes danger.
 */
package app.ui.buttons

enum class ButtonStyle {
    LIGHT,
    DANGER,
    SUCCESS,
    ERROR;

    override fun toString(): String {
        return name.lowercase()
    }
}
