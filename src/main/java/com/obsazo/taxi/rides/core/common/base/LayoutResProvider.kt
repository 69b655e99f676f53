package com.obsazo.taxi.rides.core.common.base

import androidx.annotation.LayoutRes

/** Gives the layout a screen inflates as its view. */
interface LayoutResProvider {
    @get:LayoutRes
    val layoutRes: Int
}
