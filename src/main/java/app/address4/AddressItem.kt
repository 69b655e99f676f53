/*
 * Immutable row of the address list that holds the shown text and a favorite flag, with
 * value-based toString, equals and hashCode over all three fields.
 */
package app.address4

class AddressItem(
    val title: String,
    val subtitle: String?,
    val isFavorite: Boolean,
) : AddressListItem() {

    override fun toString(): String {
        return "AddressItem(" +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "isFavorite=$isFavorite" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressItem) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (isFavorite != other.isFavorite) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal items hash alike; a null subtitle contributes 0.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + isFavorite.hashCode()
        return result
    }
}
