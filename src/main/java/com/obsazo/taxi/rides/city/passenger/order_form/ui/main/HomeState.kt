/*
 * Home panel contents: nothing, a list of banners, or an active ride's avatar and text.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

import banner.Banner

sealed class HomeState {
    object EmptyHomeState: HomeState()
    data class Banners(val items: List<Banner>): HomeState()
    data class ActiveRide(val avatarUrl: String, val rideInfo: String): HomeState()
}
