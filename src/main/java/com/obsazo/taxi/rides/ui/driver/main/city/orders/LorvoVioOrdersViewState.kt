/*
 * Holds the whole state of the orders screen: feed filters, order map items, banner, manual
 * location button and tenders, combined into one ViewState.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import banner.BannerViewState as BannerData
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import app.location2.ButtonManualLocationViewState
import feedfilter.FeedFilterViewState as FeedFilter
import com.obsazo.taxi.rides.ui.driver.main.city.orders.OrderMapViewState as DriverOnTheWayLocationViewState
import tenders.TendersViewState as TendersState

/**
 * As a data class, two states with equal fields compare equal.
 */
data class LorvoVioOrdersViewState(
  val feedFilters: List<FeedFilter>,
  val orderList: List<DriverOnTheWayLocationViewState>,
  val bannerData: BannerData,
  val manualLocationData: ButtonManualLocationViewState,
  val tendersState: TendersState
) : ViewState
