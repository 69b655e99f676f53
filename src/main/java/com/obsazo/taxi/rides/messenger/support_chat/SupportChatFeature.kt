/*
 * Holds the support chat keys and reads the flow query parameter from a deeplink.
 */
package com.obsazo.taxi.rides.messenger.support_chat

import android.net.Uri

object SupportChatFeature {
    const val LOG_TAG = "SalesForce support chat"

    const val SAFETY_DEPARTMENT_KEY = "otdel_bezopasnosti"

    const val EMERGENCY_FLOW = "emergency"

    private const val DEEPLINK_QUERY_FLOW_PARAM = "flow"

    /**
     * Returns null when the Uri is null or has no flow parameter.
     */
    fun getFlowFromDeeplinkUri(uri: Uri?): String? {
        return uri?.getQueryParameter(DEEPLINK_QUERY_FLOW_PARAM)
    }
}
