/*
 * Holds a ride offer between two optional cities, with the price, description, date, time and text
 * kept as strings. Equality, hashing and the text form are written out by hand over all seven
 * properties.
 */
package app.offer

import com.obsazo.taxi.rides.core.data.data.city.CityData

class RideOffer(
    public val fromCity: CityData?,
    public val toCity: CityData?,
    val price: String,
    val description: String,
    val departureDate: String,
    val departureTime: String,
    val text: String,
) {
    /**
     * Two offers are equal only when all seven properties match. A null city equals only another
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RideOffer) return false

        if (fromCity != other.fromCity) return false
        if (toCity != other.toCity) return false
        if (price != other.price) return false
        if (description != other.description) return false
        if (departureDate != other.departureDate) return false
        if (departureTime != other.departureTime) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // A null city counts as 0. Each property is folded in with the factor 31 in the same order
        // as equals, so equal offers give equal hashes.
        var result = fromCity?.hashCode() ?: 0
        result = 31 * result + (toCity?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + departureDate.hashCode()
        result = 31 * result + departureTime.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        // The text form is labelled Offer, not RideOffer.
        return "Offer(fromCity=$fromCity, toCity=$toCity, price=$price, description=$description, departureDate=$departureDate, departureTime=$departureTime, text=$text)"
    }
}
