/*
 * Builds EmailStatusData from an email status response: the status string becomes a
 * ClientEmailStatus, and the screen data goes through EmailVerifyScreensDataMapper into a map.
 */
package app.analytics.mapper

import com.obsazo.taxi.rides.core.data.data.email.ClientEmailStatus
import com.obsazo.taxi.rides.core.data.data.email.EmailStatusData
import com.obsazo.taxi.rides.core.data.data.email.EmailStatusResponse
import com.obsazo.taxi.rides.data.mapper.EmailVerifyScreensDataMapper

object EmailStatusMapper {
    fun toEmailStatusData(response: EmailStatusResponse): EmailStatusData = EmailStatusData(
        status = response.status.parseStatus(),
        emailVerifyScreensParams = EmailVerifyScreensDataMapper.mapEmailVerifyScreensDataToHashMap(response.emailVerifyScreensData)
    )

    /**
     * Matching ignores case, so "VERIFIED" maps to VERIFIED, while null or any other text maps to
     * ERROR.
     */
    private fun String?.parseStatus(): ClientEmailStatus = when {
        "verified".equals(this, true) -> ClientEmailStatus.VERIFIED
        "not_verified".equals(this, true) -> ClientEmailStatus.NOT_VERIFIED
        else -> ClientEmailStatus.ERROR
    }
}
