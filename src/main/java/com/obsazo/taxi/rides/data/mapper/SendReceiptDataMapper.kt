/*
 * Converts a send-receipt response into SendReceiptData, parsing the status text into
 * SendReceiptStatus and reusing the email screens mapper for the screens map.
 */
package com.obsazo.taxi.rides.data.mapper

import com.obsazo.taxi.rides.data.SendReceiptData
import com.obsazo.taxi.rides.data.SendReceiptStatus
import receiptdto.SendReceiptResponse

object SendReceiptDataMapper {

    @JvmStatic
    fun mapResponseToData(response: SendReceiptResponse): SendReceiptData = SendReceiptData(
        status = parseStatus(response.status),
        description = response.description,
        screens = response.screens.let(EmailVerifyScreensDataMapper::mapEmailVerifyScreensDataToHashMap)
    )

    /**
     * Compares the text against each constant's own value, ignoring case; null or unmatched text
     * gives ERROR.
     */
    private fun parseStatus(status: String?): SendReceiptStatus {
        if (SendReceiptStatus.SUCCESS.value.equals(status, ignoreCase = true))
            return SendReceiptStatus.SUCCESS

        if (SendReceiptStatus.NOT_VERIFIED.value.equals(status, ignoreCase = true))
            return SendReceiptStatus.NOT_VERIFIED

        return SendReceiptStatus.ERROR
    }

}
