/*
 * Dagger component that injects ClientOrderDetailsFragment. It combines OrderDetailsModule
 * bindings with those exposed by AppComponent and DataSources.
 */
package app.orderdetails.di

import app.di2.AppComponent
import app.driverorder.convert.DataSources
import com.obsazo.taxi.rides.city.passenger.orderdetails.ClientOrderDetailsFragment
import dagger.BindsInstance
import dagger.Component

@ClientOrderAcceptedPresenterView
@Component(
    modules = [
        OrderDetailsModule::class
    ],
    dependencies = [
        AppComponent::class,
        DataSources::class
    ]
)
interface ClientOrderDetailsComponent {

    fun inject(fragment: ClientOrderDetailsFragment)

    /**
     * This Factory handles the component instantiation where you can pass necessary dependencies to the component
     */
    @Component.Factory
    interface Factory {
        // Every input is supplied at creation. tenderKey is bound as a nullable String instance.
        // The module arrives ready-made, built by the caller with its own tender key.
        fun create(
            @BindsInstance
            tenderKey: String?,
            coreProvider: AppComponent,
            repositoryProvider: DataSources,
            module: OrderDetailsModule,
        ): ClientOrderDetailsComponent
    }
}
