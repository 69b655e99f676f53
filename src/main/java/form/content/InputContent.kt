/*
 * Input text with a required text and hint, plus optional color, description and handler.
 */
package form.content

data class InputContent(
        val text: CharSequence,
        val hint: String,
        val color: Int? = null,
        val description: String? = null,
        val clickListener: (() -> Unit)? = null
)
