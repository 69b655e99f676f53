/*
 * Fragment-scoped injection component for the passenger's city orders screen; its factory takes
 * the core, data source and ride dependencies plus the presenter factory built around the view.
 */
package com.obsazo.taxi.rides.city.passenger.myorders

import ride.di.RideDependencies as CityPassengerDependencies
import app.di2.AppComponent as CoreProvider
import app.di.screen.ScreenScope as FragmentScope
import app.myorders.presenter.OrdersPresenterFactory as ClientCityMyOrdersModule
import app.driverorder.convert.DataSources

@FragmentScope
interface ClientCityMyOrdersComponent {
    fun injectFragment(fragment: ClientCityMyOrdersFragment)

    fun injectActionDialog(dialog: ClientCityMyOrdersActionDialog)

    interface Factory {
        // The fragment calls this in onAttach, passing ClientCityMyOrdersModule(this), so each
        // component is tied to one fragment instance.
        fun create(
            coreProvider: CoreProvider,
            repositoryProvider: DataSources,
            cityPassengerDependencies: CityPassengerDependencies,
            module: ClientCityMyOrdersModule,
        ): ClientCityMyOrdersComponent
    }
}
