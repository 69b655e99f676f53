/*
 * Dagger component that injects ClientSearchDriverFragment inside ComponentScope. Its factory
 * binds an AppComponent, DataSources and RideDependencies as instances, so those three objects can
 * be injected directly.
 */
package app.searchdriver.di

import app.di2.AppComponent
import app.di2.ComponentScope
import app.driverorder.convert.DataSources
import com.obsazo.taxi.rides.city.passenger.searchdriver.ClientSearchDriverFragment
import dagger.BindsInstance
import dagger.Component
import ride.di.RideDependencies

@ComponentScope
@Component
interface ClientSearchDriverComponent {
    /**
     * Fills the fragment's injectable members from the graph built by create.
     */
    fun inject(clientSearchFragment: ClientSearchDriverFragment)

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance coreProvider: AppComponent,
            @BindsInstance repositoryProvider: DataSources,
            @BindsInstance cityPassengerDependencies: RideDependencies
        ): ClientSearchDriverComponent
    }
}
