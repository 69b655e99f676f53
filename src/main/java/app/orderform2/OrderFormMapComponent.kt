/*
 * Defines the Dagger component that injects MainFormMapFragment and exposes the FormDependencies
 * provision methods. It declares no modules, so its bindings come from the four instances handed
 * to the factory and from classes Dagger can construct by itself.
 */
package app.orderform2

import app.addressselection.AddressSelectionProvider
import app.di2.AppComponent
import app.di2.ComponentScope
import app.driverorder.convert.DataSources
import app.orderform.di.FormDependencies
import com.obsazo.taxi.rides.city.passenger.order_form.ui.main.MainFormMapFragment
import dagger.BindsInstance
import dagger.Component
import ride.di.RideNavigationDependencies

@ComponentScope
@Component
interface OrderFormMapComponent : FormDependencies {
    fun inject(formMapFragment: MainFormMapFragment)

    @Component.Factory
    interface Factory {
        // Each argument is bound as an instance, so the caller must build every one of these
        // before calling create.
        fun create(
            @BindsInstance coreProvider: AppComponent,
            @BindsInstance mapDependencies: RideNavigationDependencies,
            @BindsInstance addressDependenciesProvider: AddressSelectionProvider,
            @BindsInstance repositoryProvider: DataSources,
        ): OrderFormMapComponent
    }
}
