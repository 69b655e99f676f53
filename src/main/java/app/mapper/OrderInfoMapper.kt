/*
 * Converts an order info response into app form, including carrier details and a receipt link.
 * Nested parts are always present in the result, even when missing from the response.
 */
package app.mapper

import app.driver.model.CarrierInfo
import app.driver.model.OrderInfo
import app.driver.model.Receipt
import com.obsazo.taxi.rides.core.datasource.data.CarrierInfoResponse
import com.obsazo.taxi.rides.core.datasource.data.OrderInfoResponse
import com.obsazo.taxi.rides.core.datasource.data.ReceiptResponse

object OrderInfoMapper {

    /**
     * Takes a nullable response, so a missing carrier still yields a CarrierInfo with all five
     * fields empty, never null.
     */
    private fun mapCarrier(response: CarrierInfoResponse?): CarrierInfo {
        val name = response?.name ?: ""
        val inn = response?.inn ?: ""
        val ogrn = response?.ogrn ?: ""
        val address = response?.address ?: ""
        val workHours = response?.workHours ?: ""
        return CarrierInfo(name, inn, ogrn, address, workHours)
    }

    /**
     * A missing receipt gives a Receipt whose url is empty.
     */
    private fun mapReceipt(response: ReceiptResponse?): Receipt {
        return Receipt(response?.url ?: "")
    }

    fun map(response: OrderInfoResponse): OrderInfo {
        // A missing id becomes empty text.
        val orderId =  response.id ?: ""
        val driverFullName = response.driverFullName ?: ""
        return OrderInfo(orderId, driverFullName, mapCarrier(response.carrierInfo), mapReceipt(response.receipt))
    }
}
