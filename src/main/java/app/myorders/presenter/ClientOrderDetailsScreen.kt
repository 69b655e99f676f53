/*
 * Navigation screen that builds the order-details fragment from an optional tender JSON string,
 * through the shared provider instance. Equality, hashing and text form all depend on that string
 * alone, so two screens carrying the same JSON count as the same screen.
 */
package app.myorders.presenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.obsazo.taxi.rides.city.passenger.orderdetails.OrderDetailsFragmentProvider
import com.github.terrakok.cicerone.androidx.FragmentScreen

class ClientOrderDetailsScreen(private val tenderJson: String?): FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return OrderDetailsFragmentProvider.INSTANCE.createFragment(tenderJson)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientOrderDetailsScreen) return false
        if (this.tenderJson != other.tenderJson)
            return false

        return true
    }

    override fun hashCode(): Int {
        // A null string hashes to 0, which matches equals treating two null strings as equal.
        return when(tenderJson) {
            null -> 0
            else -> tenderJson.hashCode()
        }
    }

    override fun toString(): String =
        "ClientOrderDetailsScreen(tenderJson=" + this.tenderJson + ")"
}
