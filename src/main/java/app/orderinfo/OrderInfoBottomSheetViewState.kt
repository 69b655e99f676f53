/*
 * View state holding the info items the order info sheet renders.
 */
package app.orderinfo

import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import rideinfo.InfoItem

data class OrderInfoBottomSheetViewState(
    val orderInfoItems: List<InfoItem>
) : ViewState
