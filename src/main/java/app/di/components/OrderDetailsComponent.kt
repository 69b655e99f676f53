/*
 * Screen-scoped through the OrderDetailsScope alias, with a single inject method for
 * DriverOrderDetailsActivity.
 */
package app.di.components

import app.di.screen.ScreenScope as OrderDetailsScope
import com.obsazo.taxi.rides.ui.driver.orderDetails.DriverOrderDetailsActivity

@OrderDetailsScope
interface OrderDetailsComponent {
    fun inject(view: DriverOrderDetailsActivity)
}
