/*
 * Carries an order form's starting values and converts them to and from an Android Parcel.
 * writeToParcel and ParcelCreator.createFromParcel are a matched pair: the reader consumes values
 * in exactly the order the writer emits them, so any field that is added, removed or moved must
 * change in both places together. Lists and maps are written as a count followed by their entries,
 * and the nullable Long is preceded by a 0/1 presence flag.
 */
package com.obsazo.taxi.rides.city.passenger.common.domain.entity

import android.os.Parcel
import android.os.Parcelable

import com.obsazo.taxi.rides.city.common.domain.entity.Address
import com.obsazo.taxi.rides.city.common.domain.entity.PaymentMethod
import com.obsazo.taxi.rides.city.common.domain.entity.Price

import app.common.empty

import app.order.Option.OptionType

data class InitParams(
    val departure: Address?,
    val departureEntrance: String,
    val departureInfoValid: Boolean,
    val destinations: List<Address?>,
    val price: Price?,
    val paymentMethodId: PaymentMethod.ID?,
    val selectedOptions: Map<OptionType, Parcelable?>,
    val orderTypeId: Long?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(departure, flags)
        dest.writeString(departureEntrance)
        // The flag is written as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero int as true.
        dest.writeInt(if (departureInfoValid) 1 else 0)

        // The count goes first so the reader knows how many entries to read. Null entries are
        // kept, so [A, null] writes 2, A and a null marker, and it reads back as a two-element
        // list.
        dest.writeInt(destinations.size)
        for (it in destinations) {
            dest.writeParcelable(it, flags)
        }

        dest.writeParcelable(price, flags)
        dest.writeParcelable(paymentMethodId, flags)

        dest.writeInt(selectedOptions.size)
        for (it in selectedOptions) {
            // Keys are written as enum constant names, so reading throws IllegalArgumentException
            // if a name does not match an OptionType constant.
            dest.writeString(it.key.name)
            dest.writeParcelable(it.value, flags)
        }

        // A Long cannot be written as null, so a null value writes only 0, while 42 writes 1 and
        // then 42.
        if (orderTypeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(orderTypeId)
        }
    }

    class ParcelCreator : Parcelable.Creator<InitParams> {
        override fun createFromParcel(parcel: Parcel): InitParams {
            // InitParams' class loader resolves the concrete classes whose names writeParcelable
            // recorded.
            val departure = parcel.readParcelable<Address?>(InitParams::class.java.classLoader)
            // departureEntrance is a non-null String, so the writer always stores a value here and
            // the !! holds for parcels that writeToParcel produced.
            val departureEntrance = parcel.readString()!!
            val departureInfoValid = (parcel.readInt() != 0)

            val destinations = arrayListOf<Address?>()
            repeat(parcel.readInt()) {
                destinations.add(
                    parcel.readParcelable<Address?>(
                        InitParams::class.java.classLoader
                    )
                )
            }


            val price = parcel.readParcelable<Price?>(InitParams::class.java.classLoader)

            val paymentMethodId =
                parcel.readParcelable<PaymentMethod.ID?>(InitParams::class.java.classLoader)


            val selectedOptions = mutableMapOf<OptionType, Parcelable?>()
            repeat(parcel.readInt()) {
                selectedOptions[enumValueOf(parcel.readString()!!)] = parcel.readParcelable(
                    InitParams::class.java.classLoader
                )
            }

            val orderTypeId = if (parcel.readInt() == 0) null else parcel.readLong()

            return InitParams(
                departure = departure,
                departureEntrance = departureEntrance,
                departureInfoValid = departureInfoValid,
                destinations = destinations,
                price = price,
                paymentMethodId = paymentMethodId,
                selectedOptions = selectedOptions,
                orderTypeId = orderTypeId
            )
        }

        override fun newArray(size: Int): Array<InitParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private val EMPTY = InitParams(
            departure = null,
            departureEntrance = String.empty(),
            departureInfoValid = false,
            destinations = listOf(),
            price = null,
            paymentMethodId = null,
            selectedOptions = mapOf(),
            orderTypeId = null
        )

        @JvmField
        val CREATOR: Parcelable.Creator<InitParams> = ParcelCreator()
    }
}
