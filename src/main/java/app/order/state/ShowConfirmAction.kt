/*
 * Carries the tag and the optional texts of a confirmation dialog as a form action. Equality, hash
 * and string form are written by hand over all five fields, matching what a data class would give.
 */
package app.order.state

internal class ShowConfirmAction(
    val tag: String,
    val title: String?,
    val message: String?,
    val positiveText: String?,
    val negativeText: String?,
) : FormAction() {

    /**
     * Two instances are equal only when all five fields match, and null equals null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowConfirmAction) return false

        return tag == other.tag &&
                title == other.title &&
                message == other.message &&
                positiveText == other.positiveText &&
                negativeText == other.negativeText
    }

    /**
     * Null fields count as 0, and each step multiplies by 31, so actions that compare equal always
     * get the same hash.
     */
    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (positiveText?.hashCode() ?: 0)
        result = 31 * result + (negativeText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShowConfirmAction(" +
                "tag=$tag, " +
                "title=$title, message=$message, " +
                "positiveText=$positiveText, " +
                "negativeText=$negativeText" +
                ")"
    }
}
