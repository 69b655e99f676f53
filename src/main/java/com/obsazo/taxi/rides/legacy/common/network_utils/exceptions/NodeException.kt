/*
 * Holds a failed node response: its status code and an optional error meta body, with checks for
 * retryable codes.
 */
package com.obsazo.taxi.rides.legacy.common.network_utils.exceptions

import cc0.ArrayUtils
import ud.ErrorMeta

internal class NodeException(
    message: String,
    val code: Int,
    val errorMetaBody: ErrorMeta?,
) : Exception(message) {

    /**
     * True for 502, 503, 504 and also 410.
     */
    val isRetryable: Boolean
        get() = ArrayUtils.contains(RETRYABLE_CODES, code) || isGone

    val isGone: Boolean
        get() = 410 == code

    companion object {
        private val RETRYABLE_CODES = intArrayOf(502, 503, 504)
    }
}
