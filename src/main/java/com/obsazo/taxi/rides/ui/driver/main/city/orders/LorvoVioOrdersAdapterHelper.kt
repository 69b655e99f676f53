/*
 * Bundles a swipe-tutorial flag with the formatters, route estimator, resource provider and
 * feature toggler an order list uses, as one value; being a data class, it gets equals, hashCode
 * and copy over all eight properties.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import app.util2.DefaultCurrencyFormatter
import app.util2.DistanceFormatterImpl
import app.ride.api.ResourceProvider
import experiments.PriceFormatter
import experiments.RankTextFormatter
import experiments.RouteEstimator
import features.FeatureToggler

data class LorvoVioOrdersAdapterHelper(
    val isNeedSwipeTutorialAnimation: Boolean,
    val priceGenerator: DefaultCurrencyFormatter,
    val distanceConverter: DistanceFormatterImpl,
    val driverOrderValueCalculator: PriceFormatter,
    val orderValueInteractor: RouteEstimator,
    val experiments: RankTextFormatter,
    val resourceManagerApi: ResourceProvider,
    val featureToggler: FeatureToggler
) {

    /**
     * Only the flag is passed in, so an implementation must supply the other seven properties
     * itself.
     */
    interface LorvoVioOrdersAdapterHelperFactory {
        fun create(isNeedSwipeTutorialAnimation: Boolean): LorvoVioOrdersAdapterHelper
    }

}
