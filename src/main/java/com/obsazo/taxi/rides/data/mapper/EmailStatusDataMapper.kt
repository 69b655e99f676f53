/*
 * Turns an email status response into EmailStatusData: the status text becomes a
 * ClientEmailStatus, and the screens data becomes a string map through
 * EmailVerifyScreensDataMapper.
 */
package com.obsazo.taxi.rides.data.mapper

import com.obsazo.taxi.rides.data.ClientEmailStatus
import com.obsazo.taxi.rides.data.EmailStatusData
import com.obsazo.taxi.rides.core.data.data.email.EmailStatusResponse

object EmailStatusDataMapper {

    @JvmStatic
    fun mapResponseToData(response: EmailStatusResponse): EmailStatusData = EmailStatusData(
        status = parseEmailStatus(response.status),
        emailVerifyScreensParams = response.emailVerifyScreensData.let(EmailVerifyScreensDataMapper::mapEmailVerifyScreensDataToHashMap)
    )

    private fun parseEmailStatus(status: String?): ClientEmailStatus {
        // Matching ignores case, so "Verified" gives VERIFIED; null or any other text gives ERROR.
        return when {
            "verified".equals(status, ignoreCase = true) ->
                ClientEmailStatus.VERIFIED
            "not_verified".equals(status, ignoreCase = true) ->
                ClientEmailStatus.NOT_VERIFIED
            else -> ClientEmailStatus.ERROR
        }
    }
}
