/*
 * Builds the payment dialogs' dependencies by hand, in the shape of a Dagger component. with() or
 * factory().create() keeps the app component and the data sources in a Graph, and the Graph builds
 * nothing until one of its inject methods runs. Each inject call then creates fresh objects from
 * those two sources and writes them into the dialog. A caller therefore needs a Graph first, and a
 * dialog gets its dependencies only once it is passed to inject.
 */
package app.payment.di

import analytics.PaymentAnalyticsTracker
import analytics.di.AnalyticsProvider
import analytics.di.LocalSourceFactory
import app.di2.AppComponent
import app.driverorder.convert.DataSources
import app.payment2.PaymentMethodDialogFactory
import app.viewmodel2.ProviderFactory
import com.obsazo.taxi.rides.feature.payment.ui.facelift.payment_method_dialog.PaymentMethodDialogFragment
import com.obsazo.taxi.rides.feature.payment.ui.facelift.payment_method_dialog.PaymentMethodDialogFragmentInjector
import com.obsazo.taxi.rides.feature.payment.ui.facelift.payment_method_dialog.PaymentMethodDialogPresenterFactory
import com.obsazo.taxi.rides.feature.payment.ui.facelift.payment_method_dialog.PaymentMethodDialogViewModel
import com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog.PriceLandmarkViewModel
import com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog.SetPriceDialogFragment
import com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog.SetPriceDialogFragmentInjector
import com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog.SetPriceDialogPresenterFactory
import com.obsazo.taxi.rides.feature.payment.ui.payment_dialog.PaymentDialogFragment
import pricing.SetPriceDialogPresenter

/**
 * The payment dialogs' graph (PaymentDialogComponent), as Dagger would build it: with(...) or
 * factory().create(...) takes the app component and the data sources the dialogs are built from,
 * and inject gives each dialog its analytics tracker and view model factory.
 */
object DependencyGraph {

    /**
     * JvmStatic lets Java call DependencyGraph.get() without going through INSTANCE; it returns
     * the single object.
     */
    @JvmStatic
    fun get(): DependencyGraph = this

    @JvmStatic
    fun factory(): Factory = Factory

    /**
     * Each call makes a new Graph. Graphs share no state, because a Graph holds nothing but the
     * two sources.
     */
    fun with(coreProvider: AppComponent, repositoryProvider: DataSources): Graph =
        Graph(checkNotNull(coreProvider), checkNotNull(repositoryProvider))

    /**
     * Lets callers that expect the component's Factory type reach with().
     */
    object Factory : PaymentDialogComponent.Factory {
        override fun create(coreProvider: AppComponent, repositoryProvider: DataSources): Graph =
            with(coreProvider, repositoryProvider)
    }

    class Graph internal constructor(
        private val coreProvider: AppComponent,
        private val repositoryProvider: DataSources,
    ) : PaymentDialogComponent {

        /**
         * Creates a new tracker on every call, so each dialog, and each lambda call below, gets
         * its own instance over the same cache store.
         */
        private fun analyticsTracker(): PaymentAnalyticsTracker =
            AnalyticsProvider().createAnalyticsProvider(coreProvider.getCacheStore())

        fun inject(dialog: PaymentDialogFragment) {
            dialog.analyticsManager = analyticsTracker()
        }

        /**
         * The three lambdas defer their work: the tracker, the socket-backed view model and the
         * location source are built only when the factory invokes them. The cast throws
         * ClassCastException if the provider's value is not a
         * PaymentMethodDialogViewModel.Factory.
         */
        fun inject(fragment: PaymentMethodDialogFragment) {
            val viewModelFactory = PaymentMethodDialogFactory.create(
                { analyticsTracker() },
                { ProviderFactory.provideViewModel(coreProvider.getSocketClient()) },
                { LocalSourceFactory.provide(repositoryProvider.getLocationApi(), coreProvider.getMapService()) },
            )
            PaymentMethodDialogFragmentInjector.injectPresenter(
                fragment,
                PaymentMethodDialogPresenterFactory.provider(viewModelFactory).get() as PaymentMethodDialogViewModel.Factory
            )
        }

        fun inject(dialog: SetPriceDialogFragment) {
            val presenter = SetPriceDialogPresenter.create { coreProvider.getCacheStore() }
            SetPriceDialogFragmentInjector.injectPresenter(
                dialog,
                SetPriceDialogPresenterFactory.provider(presenter).get() as PriceLandmarkViewModel.AssistedFactory
            )
            // The presenter and the callback are set in two separate calls, and the callback field
            // receives a freshly built tracker.
            SetPriceDialogFragmentInjector.injectCallback(dialog, analyticsTracker())
        }

        /**
         * Each override forwards to the inject overload chosen by the argument's static type.
         */
        override fun injectPaymentMethodDialog(fragment: PaymentMethodDialogFragment) = inject(fragment)

        override fun injectPaymentDialog(dialog: PaymentDialogFragment) = inject(dialog)

        override fun injectSetPriceDialog(dialog: SetPriceDialogFragment) = inject(dialog)
    }
}
