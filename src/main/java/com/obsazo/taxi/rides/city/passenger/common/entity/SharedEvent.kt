package com.obsazo.taxi.rides.city.passenger.common.entity

import android.net.Uri

/**
 * An event the passenger's flow passes on to the screen it shows (ClientOrderComponent opens the uri
 * of OpenUri in the order form).
 */
sealed class SharedEvent {
    data class OpenUri(val uri: Uri) : SharedEvent()
}
