package rideinfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The details of a finished order shown in the order info sheet: its id, the driver's name,
 * the carrier and the vehicle.
 */
@Parcelize
data class OrderDetails(
    val orderId: String?,
    val driverFullName: String?,
    val orderInfo: OrderInfo?,
    val vehicleInfo: VehicleInfo?
) : Parcelable

/**
 * The carrier's legal details.
 */
@Parcelize
data class OrderInfo(
    val name: String?,
    val inn: String?,
    val ogrn: String?,
    val address: String?,
    val workHours: String?
) : Parcelable

@Parcelize
data class VehicleInfo(
    val vehicle: String?
) : Parcelable
