/*
 * Defines the injector for the high rate options dialog along with a hand-written factory. create
 * captures the dependencies, and inject gives the dialog a provider that builds a new view model
 * over the store each time it is asked.
 */
package order.highrate.di

import app.order.state.OrderStore
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.highrateOptions.HighrateOptionsDialogFragment
import highrate.HighrateOptionsViewModel
import javax.inject.Provider

internal interface HighrateOptionsComponent {
    fun inject(dialogFragment: HighrateOptionsDialogFragment)

    interface Factory {
        fun create(dependencies: HighrateOptionsDependencies): HighrateOptionsComponent
    }

    companion object {
        /**
         * The graph as Dagger builds it: the sheet gets a provider of its view model over the
         * order form's store.
         */
        fun factory(): Factory = object : Factory {
            override fun create(dependencies: HighrateOptionsDependencies) = object : HighrateOptionsComponent {
                @Suppress("UNCHECKED_CAST")
                override fun inject(dialogFragment: HighrateOptionsDialogFragment) {
                    // Throws ClassCastException when the repository is not an OrderStore. The cast
                    // happens at inject time, not when the view model is built.
                    val store = dependencies.highrateOptionsRepository as OrderStore
                    dialogFragment.viewModelProvider = Provider { HighrateOptionsViewModel(store) }
                }
            }
        }
    }
}
