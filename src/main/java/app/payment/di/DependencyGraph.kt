package app.payment.di

import analytics.di.AnalyticsProvider
import app.di2.AppComponent
import app.driverorder.convert.DataSources
import com.obsazo.taxi.rides.feature.payment.ui.payment_dialog.PaymentDialogFragment

/**
 * The payment dialog's graph, as Dagger would build it: with(...) takes the app component and the
 * data sources the dialogs are built from, and inject gives the dialog its analytics tracker.
 */
object DependencyGraph {

    @JvmStatic
    fun get(): DependencyGraph = this

    fun with(coreProvider: AppComponent, repositoryProvider: DataSources): Graph =
        Graph(checkNotNull(coreProvider), checkNotNull(repositoryProvider))

    class Graph internal constructor(
        private val coreProvider: AppComponent,
        private val repositoryProvider: DataSources,
    ) {
        fun inject(dialog: PaymentDialogFragment) {
            dialog.analyticsManager = AnalyticsProvider().createAnalyticsProvider(coreProvider.getCacheStore())
        }
    }
}
