package form.content

import kotlin.String as ChipsItem

/**
 * Data-class equality compares the listener lambdas by reference, so fresh lambdas make otherwise
 * equal contents unequal.
 */
data class ChipsContent(
        val items: List<ChipsItem>,
        val chipsClickListener: ((ChipsItem, Int) -> Unit)?,
        val clickListener: (() -> Unit)?,
)
