/*
 * Icon settings where every field, from color and resource to URL and click handler, defaults to
 * null.
 */
package form.content

data class IconContent(
        val color: Int? = null,
        val icon: Int? = null,
        val background: Int? = null,
        val description: String? = null,
        val iconUrl: String? = null,
        val clickListener: (() -> Unit)? = null
)
