/*
 * Lists button actions; toString gives the lowercase name, so CANCEL_ORDER becomes cancel_order.
 */
package app.ui.buttons

enum class ButtonAction {
    CLOSE,
    CONFIRM,
    DEEPLINK,
    DELETE_CARD,
    CALL,
    ADD_CARD,
    CANCEL_ORDER;

    override fun toString(): String {
        return name.lowercase()
    }
}
