/*
 * Dagger component that gets its bindings from AppComponent and DataSources and injects them into
 * PassengerNotificationFragment.
 */
package com.obsazo.taxi.rides.city.passenger.citynotification

import app.driverorder.convert.DataSources
import dagger.Component
import app.di2.AppComponent

@Component(dependencies = [AppComponent::class, DataSources::class])
interface PassengerNotificationComponent {

    @Component.Factory
    interface Builder {

        fun create(
            coreProvider: AppComponent,
            repositoryProvider: DataSources
        ): PassengerNotificationComponent
    }

    fun inject(fragment: PassengerNotificationFragment)
}
