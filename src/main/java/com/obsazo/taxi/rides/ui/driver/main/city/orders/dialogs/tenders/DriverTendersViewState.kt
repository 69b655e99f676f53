/*
 * Holds what the tenders view shows: count and title texts, both empty by default, a title colour
 * resource that defaults to green, and a TendersState that starts as Error.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.tenders

import androidx.annotation.ColorRes
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import app.common.emptyString

data class DriverTendersViewState(
    val titleCountText: String = String.emptyString(),
    val titleText: String = String.emptyString(),
    @ColorRes val titleTextColor: Int = R.color.green,
    val state: TendersState = TendersState.Error
) : ViewState
