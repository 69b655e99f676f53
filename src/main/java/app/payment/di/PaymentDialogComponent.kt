/*
 * Scoped injection contract that fills dependencies into three payment dialogs: the payment-method
 * dialog, the payment dialog and the set-price dialog.
 */
package app.payment.di

import app.di2.AppComponent
import app.di2.ComponentScope
import app.driverorder.convert.DataSources
import com.obsazo.taxi.rides.feature.payment.ui.facelift.payment_method_dialog.PaymentMethodDialogFragment
import com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog.SetPriceDialogFragment
import com.obsazo.taxi.rides.feature.payment.ui.payment_dialog.PaymentDialogFragment

@ComponentScope
interface PaymentDialogComponent {

    interface Factory {
        /**
         * Creating the component needs both the AppComponent and the DataSources provider.
         */
        fun create(coreProvider: AppComponent,
                   repositoryProvider: DataSources): PaymentDialogComponent
    }

    fun injectPaymentMethodDialog (fragment : PaymentMethodDialogFragment)

    fun injectPaymentDialog (dialog: PaymentDialogFragment)

    fun injectSetPriceDialog (dialog: SetPriceDialogFragment)
}
