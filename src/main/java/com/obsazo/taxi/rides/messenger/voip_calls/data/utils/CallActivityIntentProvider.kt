/*
 * Wraps a Context so callers can get the call screen's launch Intent from
 * CallContainerActivity.getIntent without holding the context themselves.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.utils

import android.content.Context
import android.content.Intent
import com.obsazo.taxi.rides.messenger.voip_calls.ui.container.CallContainerActivity

internal class CallActivityIntentProvider(
    private val context: Context,
) {

    fun getCallActivityIntent(): Intent {
        return CallContainerActivity.getIntent(context)
    }
}
