package com.obsazo.taxi.rides.core.common.base

import android.net.Uri

/** A shown screen that opens a deep link its host passes on. */
interface DeepLinkHandler {
    fun onDeeplink(deeplink: Uri)
}
