/*
 * Pairs an email status with string parameters for the email verification screens.
 */
package com.obsazo.taxi.rides.core.data.data.email

import java.util.HashMap

data class EmailStatusData(
    val status: ClientEmailStatus,
    val emailVerifyScreensParams: HashMap<String, String>
) {

    companion object {
        /**
         * Fallback value with ERROR status and no screen parameters.
         */
        val ERROR_STATUS = EmailStatusData(ClientEmailStatus.ERROR, hashMapOf())
    }

}
