/*
 * Carries one ride's offer, order, route, price, driver and passenger data. Gson fills it from
 * JSON using the key names in the companion object, and Android components pass it between them as
 * a Parcelable. writeToParcel and Creator.createFromParcel must move the same fields in the same
 * order, and Android uses CREATOR to rebuild an instance.
 */
package com.obsazo.taxi.rides.core.data.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey
import java.math.BigDecimal

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and JSON that omits a
 * key leaves that field at its default, such as price at BigDecimal.ZERO.
 */
data class Lift(
    @JsonKey(KEY_OFFER_ID)
    val offerId: Long = 0L,
    @JsonKey(KEY_ORDER_ID)
    val orderId: Long = 0L,
    @JsonKey(KEY_CHAT_ID)
    val chatId: Int = 0,
    @JsonKey(KEY_CONFIRMED_AT)
    val confirmedAt: String = "",
    @JsonKey(KEY_FROM_CITY_NAME)
    val fromCityName: String = "",
    @JsonKey(KEY_TO_CITY_NAME)
    val toCityName: String = "",
    @JsonKey(KEY_FROM)
    val from: String = "",
    @JsonKey(KEY_TO)
    val to: String = "",
    @JsonKey(KEY_PRICE)
    val price: BigDecimal = BigDecimal.ZERO,
    @JsonKey(KEY_CURRENCY)
    val currency: Double = 0.0,
    @JsonKey(KEY_CURRENCY_CODE)
    val currencyCode: String = "",
    @JsonKey(KEY_DRIVER)
    val driver: DriverData? = null,
    @JsonKey(KEY_PASSENGER)
    val passenger: DriverData? = null
) : Parcelable {

    /**
     * The order here is the wire format: createFromParcel reads in exactly this sequence, so
     * adding or moving a field needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(offerId)
        out.writeLong(orderId)
        out.writeInt(chatId)
        out.writeString(confirmedAt)
        out.writeString(fromCityName)
        out.writeString(toCityName)
        out.writeString(from)
        out.writeString(to)
        // Written as Serializable, so the exact value and scale survive: 12.50 comes back as
        // 12.50, not as a rounded double.
        out.writeSerializable(price)
        out.writeDouble(currency)
        out.writeString(currencyCode)
        out.writeSerializable(driver)
        out.writeSerializable(passenger)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Lift> {
        override fun createFromParcel(parcel: Parcel): Lift {
            // The three positional reads map to offerId, orderId and chatId. Each !! holds because
            // writeToParcel only writes non-null strings, and a parcel with a null string here
            // would throw.
            return Lift(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                confirmedAt = parcel.readString()!!,
                fromCityName = parcel.readString()!!,
                toCityName = parcel.readString()!!,
                from = parcel.readString()!!,
                to = parcel.readString()!!,
                price = parcel.readSerializable() as BigDecimal,
                currency = parcel.readDouble(),
                currencyCode = parcel.readString()!!,
                driver = parcel.readSerializable() as DriverData?,
                passenger = parcel.readSerializable() as DriverData?
            )
        }

        override fun newArray(size: Int): Array<Lift?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private const val KEY_OFFER_ID = "offer_id"
        private const val KEY_ORDER_ID = "order_id"
        private const val KEY_CHAT_ID = "chat_id"
        private const val KEY_CONFIRMED_AT = "confirmed_at"
        private const val KEY_FROM_CITY_NAME = "from_city_name"
        private const val KEY_TO_CITY_NAME = "to_city_name"
        private const val KEY_FROM = "from"
        private const val KEY_TO = "to"
        private const val KEY_PRICE = "price"
        private const val KEY_CURRENCY = "currency"
        private const val KEY_CURRENCY_CODE = "currency_code"
        private const val KEY_DRIVER = "driver"
        private const val KEY_PASSENGER = "passenger"

        @JvmField
        val CREATOR: Parcelable.Creator<Lift> = Creator()
    }
}
