package com.obsazo.taxi.rides.city.passenger.myorders

import di.CityPassengerDependencies
import injection.CoreProvider
import injection.FragmentScope
import presenter.ClientCityMyOrdersModule
import app.driverorder.convert.DataSourceProvider

/**
 * One instance per fragment attach, so scoped bindings live only as long as that attach.
 */
@FragmentScope
interface ClientCityMyOrdersComponent {
    fun injectFragment(fragment: ClientCityMyOrdersFragment)

    /**
     * The action dialog is injected from the same component and shares its scoped objects.
     */
    fun injectActionDialog(dialog: ClientCityMyOrdersActionDialog)

    interface Factory {
        fun create(
            coreProvider: CoreProvider,
            repositoryProvider: DataSourceProvider,
            cityPassengerDependencies: CityPassengerDependencies,
            module: ClientCityMyOrdersModule,
        ): ClientCityMyOrdersComponent
    }
}
