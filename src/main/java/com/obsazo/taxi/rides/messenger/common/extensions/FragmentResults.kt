package com.obsazo.taxi.rides.messenger.common.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.common.setActivityResultListener

/**
 * Hands [listener] each result posted under [requestKey] to [fragment]'s activity (as the dialogs
 * do with sendActivityResult), for as long as [fragment] is alive.
 */
fun setResultListener(fragment: Fragment, requestKey: String, listener: (Bundle) -> Unit) {
    fragment.setActivityResultListener(requestKey, listener)
}
