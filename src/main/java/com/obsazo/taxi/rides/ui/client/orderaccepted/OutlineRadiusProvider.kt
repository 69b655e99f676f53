package com.obsazo.taxi.rides.ui.client.orderaccepted

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips a view to its own bounds with all four corners rounded by the given radius, in pixels.
 */
class OutlineRadiusProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
