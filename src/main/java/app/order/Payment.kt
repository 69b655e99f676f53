/*
 * Holds one payment choice, with a shared EMPTY value that callers can test through isNotEmpty
 * instead of passing null.
 */
package app.order

import app.common.emptyString

data class Payment(
    val id: Int,
    val method: String,
    val provider: String,
    val description: String?,
    val descriptionShort: String,
    val iconUrl: String?,
) {
    /**
     * Data-class equality compares every field, so any payment whose values all match EMPTY also
     * counts as empty.
     */
    fun isNotEmpty(): Boolean = this != EMPTY

    companion object {
        @JvmField
        val EMPTY =
            Payment(
                id = 0,
                method = String.emptyString(),
                provider = String.emptyString(),
                description = null,
                descriptionShort = String.emptyString(),
                iconUrl = null,
            )
    }
}
