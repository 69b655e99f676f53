/*
 * Holds the price landmark state, seeded with the payment methods from SetPriceDialogParams, and
 * logs view and click analytics events for the shown price points. AssistedFactory builds one
 * instance per params value.
 */
package com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import app.pricing2.PriceLandmarkState
import app.pricing2.SetPriceDialogParams

class PriceLandmarkViewModel(
  private val params: SetPriceDialogParams,
  private val analyticsManager: AnalyticsManager,
) : BaseViewModel2<PriceLandmarkState>(initialState = PriceLandmarkState(
  paymentMethods = params.paymentMethods,
)) {

  /**
   * The prices value is the array as text: [300, 350] is logged as "[300, 350]", and an empty
   * array as "[]".
   */
  fun logPriceLandmarkClick(pricePoints: IntArray) {
    analyticsManager.logEvent(
      event = AnalyticsEvent.CLIENT_CITY_PRICE_LANDMARK_CLICK,
      values = mapOf("prices" to pricePoints.contentToString())
    )
  }

  fun logPriceLandmarkView(pricePoints: IntArray) {
    analyticsManager.logEvent(
      event = AnalyticsEvent.CLIENT_CITY_PRICE_LANDMARK_VIEW,
      values = mapOf("prices" to pricePoints.contentToString())
    )
  }

  interface AssistedFactory {
    fun create(
      params: SetPriceDialogParams
    ): PriceLandmarkViewModel
  }
}
