/*
 * Immutable bundle describing one form input, where each part (main text, side texts, icons,
 * chips, card info) is nullable and defaults to absent.
 */
package form.content

/**
 * Flags default to facelift off, not loading and visible, so callers set only what differs.
 */
data class FormInputTextContent(
        val isFaceliftEnabled: Boolean = false,
        val isLoading: Boolean = false,
        val textContent: InputContent? = null,
        val bottomTextContent: TextContent? = null,
        val endTextContent: TextContent? = null,
        val startTextContent: TextContent? = null,
        val commentTextContent: TextContent? = null,
        val startIconContent: IconContent? = null,
        val endIconContent: IconContent? = null,
        val chipsContent: ChipsContent? = null,
        val cardInfoContent: CardInfoContent? = null,
        val isVisible: Boolean = true
)
