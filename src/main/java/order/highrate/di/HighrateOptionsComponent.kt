package order.highrate.di

import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.highrateOptions.HighrateOptionsDialogFragment

/**
 * Built from HighrateOptionsDependencies through Factory; inject supplies the dialog fragment's
 * dependencies.
 */
internal interface HighrateOptionsComponent {
    fun inject(dialogFragment: HighrateOptionsDialogFragment)

    interface Factory {
        fun create(dependencies: HighrateOptionsDependencies): HighrateOptionsComponent
    }
}
