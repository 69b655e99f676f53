/*
 * Declares how the city page fragment and the priority fragment are injected, and provides
 * factories for two child components. Each factory takes the module it builds from.
 */
package app.command

import app.di2.BindingMarker
import app.driver.orders.AdapterCallbacks
import app.driver.orders.ClickThrottler
import com.obsazo.taxi.rides.ui.driver.main.city.LorvoVioPageFragment
import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersComponent
import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersModule
import com.obsazo.taxi.rides.ui.driver.main.city.priority.LorvoVioPriorityFragment

@BindingMarker
interface LorvoVioComponent {

    fun inject(lorvoVioPageFragment: LorvoVioPageFragment)

    fun inject(lorvoVioPriorityFragment: LorvoVioPriorityFragment)

    /**
     * Returns a child component built from the given orders module.
     */
    fun createOrdersComponent(lorvoVioOrdersModule: LorvoVioOrdersModule): LorvoVioOrdersComponent

    fun createMyOrdersComponent(lorvoVioMyOrdersModule: ClickThrottler): AdapterCallbacks
}
