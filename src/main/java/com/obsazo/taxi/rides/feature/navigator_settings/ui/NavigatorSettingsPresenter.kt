package com.obsazo.taxi.rides.feature.navigator_settings.ui

/**
 * The navigator settings screen's presenter is its view model; the screen and its component call
 * it by this name.
 */
typealias NavigatorSettingsPresenter = NavigatorSettingsViewModel
