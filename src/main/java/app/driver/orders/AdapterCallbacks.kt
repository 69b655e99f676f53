/*
 * Callbacks through which both order adapters register themselves when constructed, plus a hook
 * receiving the orders fragment.
 */
package app.driver.orders

import com.obsazo.taxi.rides.ui.driver.main.city.myorders.LorvoVioMyOrdersFragment

@ListenerScoped
interface AdapterCallbacks {
    fun attachAdapter(adapter: LorvoVioMyOrdersAdapter)

    fun attachDailyAdapter(adapter: DriverOrdersDailyAdapter)

    fun bindFragment(fragment: LorvoVioMyOrdersFragment)
}
