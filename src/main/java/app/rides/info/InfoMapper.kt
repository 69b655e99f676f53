package app.rides.info

import rideinfo.InfoItem
import rideinfo.OrderDetails
import rideinfo.VehicleInfo
import app.driver.model.CarrierInfo
import app.driver.model.Receipt
import app.ids.styles.InfoLabels

internal object InfoMapper {

    private fun CarrierInfo.toDetails() = rideinfo.OrderInfo(
        name = name,
        inn = inn,
        ogrn = ogrn,
        address = address,
        workHours = workHours
    )

    private fun Receipt.toVehicle() = VehicleInfo(vehicle = url)

    /**
     * Name, driver and order number rows are always added, with empty text when data is missing,
     * so a null details still yields three rows. The four carrier rows appear only when their
     * values are non-blank.
     */
    fun buildInfoItems(details: OrderDetails?): List<InfoItem> {
        val orderInfo = details?.orderInfo
        return buildList {
            add(InfoItem(titleResId = InfoLabels.NAME, text = orderInfo?.name.orEmpty()))
            add(InfoItem(titleResId = InfoLabels.DRIVER, text = details?.driverFullName.orEmpty()))
            addIfNotBlank(InfoLabels.INN, orderInfo?.inn)
            addIfNotBlank(InfoLabels.OGRN, orderInfo?.ogrn)
            addIfNotBlank(InfoLabels.ADDRESS, orderInfo?.address)
            addIfNotBlank(InfoLabels.WORK_HOURS, orderInfo?.workHours)
            add(
                InfoItem(
                    titleResId = InfoLabels.ORDER_NUMBER,
                    text = details?.orderId?.takeIf { it.isNotBlank() }?.let { "№ $it" }.orEmpty()
                )
            )
        }
    }

    fun app.driver.model.OrderInfo.toDomain() = OrderDetails(
        orderId = id,
        driverFullName = driverFullName,
        orderInfo = carrierInfo.toDetails(),
        vehicleInfo = receipt.toVehicle()
    )

    private fun MutableList<InfoItem>.addIfNotBlank(labelResId: Int, value: String?) {
        if (!value.isNullOrBlank()) add(InfoItem(titleResId = labelResId, text = value))
    }
}
