package com.obsazo.taxi.rides.messenger.voip.provider.base.entity

/**
 * Failed end reason; errorCode and errorDescription are optional and default to null.
 */
data class CallEndFailed(val failReason: CallFailReason,
                         val errorCode: Int? = null,
                         val errorDescription: String? = null) : CallEndReason()
