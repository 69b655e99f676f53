/*
 * Text with optional styling; color and colorAttr are separate nullable ints, plus an optional
 * handler and description.
 */
package form.content

data class TextContent(
        val text: CharSequence,
        val color: Int? = null,
        val colorAttr: Int? = null,
        val clickListener: (() -> Unit)? = null,
        val description: String? = null
)
