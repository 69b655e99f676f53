/*
 * Sealed type whose single Details variant holds card number, icon, error flag, description and a
 * nullable click handler.
 */
package form.content

sealed class CardInfoContent {
    data class Details(
            val cardNumber: String,
            val cardIcon: String,
            val hasErrors: Boolean,
            val contentDescription: String,
            val clickListener: (() -> Unit)?
    ): CardInfoContent()
}
