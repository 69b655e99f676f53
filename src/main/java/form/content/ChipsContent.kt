/*
 * Holds chip labels plus nullable handlers; the chip handler takes a String and an Int.
 */
package form.content

data class ChipsContent(
        val items: List<String>,
        val chipsClickListener: ((String, Int) -> Unit)?,
        val clickListener: (() -> Unit)?,
)
