/*
 * Makes an order-form address Parcelable so it can pass between Android components. Writing and
 * reading use the same order: location, source, optional source type, name and description.
 * OrderFormState calls these two methods directly to nest addresses inline, without the class-name
 * header that writeParcelable would add.
 */
package com.obsazo.taxi.rides.city.passenger.common.order_form

import android.os.Parcel
import android.os.Parcelable

import com.obsazo.taxi.rides.core.data.data.AddressSource
import com.obsazo.taxi.rides.core.data.data.AddressSourceType
import com.obsazo.taxi.rides.core.data.data.Location

/**
 * Адрес, использующийся в форме создания заказа
 *
 * @param location Геопозиция адреса
 * @param source Источник адреса
 * @param sourceType Тип источника адреса
 * @param name Основной текст адреса
 * @param description Второстепенный текст адреса
 */
data class OrderFormAddress(
    val location: Location,
    val source: AddressSource,
    val sourceType: AddressSourceType?,
    val name: String,
    val description: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Location uses Java serialization, and the reader casts the result back, so a value of
        // another type throws ClassCastException.
        dest.writeSerializable(location)
        dest.writeParcelable(source, flags)

        // A null source type writes only 0, and any other value writes 1 followed by the enum
        // name, which enumValueOf resolves on read.
        if (sourceType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(sourceType.name)
        }

        dest.writeString(name)
        dest.writeString(description)
    }

    class ParcelCreator : Parcelable.Creator<OrderFormAddress> {
        override fun createFromParcel(parcel: Parcel): OrderFormAddress {
            val location = parcel.readSerializable() as Location
            // source is non-null in the constructor, so the !! turns a missing value into a
            // NullPointerException.
            val source =
                parcel.readParcelable<AddressSource>(OrderFormAddress::class.java.classLoader)!!
            val sourceType =
                if (parcel.readInt() == 0) null else enumValueOf<AddressSourceType>(parcel.readString()!!)
            val name = parcel.readString()!!
            val description = parcel.readString()!!

            return OrderFormAddress(
                location = location,
                source = source,
                sourceType = sourceType,
                name = name,
                description = description,
            )
        }

        override fun newArray(size: Int): Array<OrderFormAddress?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderFormAddress> = ParcelCreator()
    }
}
