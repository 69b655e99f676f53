/*
 * Carries a camera target, zoom and animation flag as a LorvoVioOrdersMvvmView.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import com.obsazo.taxi.rides.core.data.data.Location

data class MoveCameraCommand(val cameraPosition: Location, val zoom:Float, val isAnimated: Boolean): LorvoVioOrdersMvvmView
