/*
 * Holds the whole order-form state with every field nullable and converts it to and from an
 * Android Parcel. Nullable primitives and collections are guarded by a 0/1 presence int. Nested
 * OrderFormAddress values are written with their own writeToParcel and read back through
 * OrderFormAddress.CREATOR. The abstract load-state and waypoint types go through writeParcelable
 * so that their concrete class is recorded. createFromParcel must read fields in exactly the order
 * writeToParcel wrote them, because a single mismatch shifts every later read.
 */
package com.obsazo.taxi.rides.city.passenger.common.order_form

import android.os.Parcel
import android.os.Parcelable

import com.obsazo.taxi.rides.city.common.domain.entity.Currency
import com.obsazo.taxi.rides.city.common.domain.entity.PaymentMethod

import java.math.BigDecimal

import app.order.Option.OptionType

/**
 * Стейт формы создания заказа.
 *
 * @param orderTypeId ID типа заказа
 * @param departure Адрес подачи заказа
 * @param departureEntrance Подъезд или парковка в месте подачи заказа
 * @param departureInfoValid Валидна ли точка подачи
 * @param destinations Список точек маршрута
 * @param destinationsInfoValid Валидны ли точки маршрута
 * @param currency Используемая валюта
 * @param price Стоимость текущего заказа
 * @param paymentMethodId ID выбранного способа оплаты
 * @param options Выбранные доп опции
 * @param waypoints Состояние маршрута
 * @param departureInfoLoadState Состояние загрузки информации об адресе отправки
 * @param destinationsInfoLoadState Состояние загрузки информации об адресах остановках
 */
data class OrderFormState(
    val orderTypeId: Long?,
    val departure: OrderFormAddress?,
    val departureEntrance: String?,
    val departureInfoValid: Boolean?,
    val departureInfoLoadState: OrderFormLoadState?,
    val destinations: List<OrderFormAddress>?,
    val destinationsInfoValid: Boolean?,
    val destinationsInfoLoadState: OrderFormLoadState?,
    val currency: Currency?,
    val price: BigDecimal?,
    val paymentMethodId: PaymentMethod.ID?,
    val options: Map<OptionType, Parcelable?>?,
    val waypoints: OrderFormWaypoints?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null orderTypeId writes only 0, and 7 writes 1 and then 7.
        if (orderTypeId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(orderTypeId)
        }

        // The address is written inline with no class name, which is why the reader calls
        // OrderFormAddress.CREATOR directly rather than readParcelable.
        if (departure == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            departure.writeToParcel(dest, flags)
        }

        dest.writeString(departureEntrance)

        // Two ints keep all three states of a nullable Boolean: null is 0, true is 1,1 and false
        // is 1,0.
        if (departureInfoValid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (departureInfoValid) 1 else 0)
        }

        // writeParcelable records the concrete subclass name so that readParcelable can find its
        // CREATOR through the class loader. A null value is accepted.
        dest.writeParcelable(departureInfoLoadState, flags)

        // Null and empty lists stay distinct: null writes 0, an empty list writes 1,0, and two
        // stops write 1,2 followed by both addresses.
        if (destinations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(destinations.size)
            for (it in destinations) {
                it.writeToParcel(dest, flags)
            }
        }

        if (destinationsInfoValid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (destinationsInfoValid) 1 else 0)
        }

        dest.writeParcelable(destinationsInfoLoadState, flags)
        dest.writeParcelable(currency, flags)

        // BigDecimal is not Parcelable, so the price uses Java serialization, and a null price
        // reads back as null.
        dest.writeSerializable(price)
        dest.writeParcelable(paymentMethodId, flags)

        // As with destinations, a null map writes 0 and an empty map writes 1,0. Each entry is
        // then an OptionType name followed by a nullable Parcelable.
        if (options == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(options.size)
            for (it in options) {
                dest.writeString(it.key.name)
                dest.writeParcelable(it.value, flags)
            }
        }

        dest.writeParcelable(waypoints, flags)
    }

    class ParcelCreator : Parcelable.Creator<OrderFormState> {
        override fun createFromParcel(parcel: Parcel): OrderFormState {
            val orderTypeId = if (parcel.readInt() == 0) null else parcel.readLong()
            val departure = if (parcel.readInt() == 0) null else OrderFormAddress.CREATOR.createFromParcel(parcel)
            val departureEntrance = parcel.readString()
            // The second readInt runs only when the flag is 1, which matches the two-int Boolean
            // encoding.
            val departureInfoValid = if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
            val departureInfoLoadState =
                parcel.readParcelable<OrderFormLoadState?>(OrderFormState::class.java.classLoader)

            val destinations = if (parcel.readInt() == 0) {
                null
            } else {
                val list = mutableListOf<OrderFormAddress>()

                // repeat runs once for each counted address, and each call to createFromParcel
                // consumes exactly the fields that OrderFormAddress.writeToParcel wrote.
                repeat(parcel.readInt()) {
                    list.add(OrderFormAddress.CREATOR.createFromParcel(parcel))
                }
                list
            }

            val destinationsInfoValid = if (parcel.readInt() == 0) null else (parcel.readInt() != 0)

            val destinationsInfoLoadState =
                parcel.readParcelable<OrderFormLoadState?>(OrderFormState::class.java.classLoader)
            val currency = parcel.readParcelable<Currency>(OrderFormState::class.java.classLoader)

            // The cast to BigDecimal? lets a null price through, and any other serialized type
            // throws ClassCastException.
            val price = parcel.readSerializable() as BigDecimal?
            val paymentMethodId =
                parcel.readParcelable<PaymentMethod.ID?>(OrderFormState::class.java.classLoader)

            val options: MutableMap<OptionType, Parcelable?>? = if (parcel.readInt() == 0) {
                null
            } else {
                val map = mutableMapOf<OptionType, Parcelable?>()

                repeat(parcel.readInt()) {
                    // valueOf throws IllegalArgumentException for an unknown name. mutableMapOf
                    // keeps entries in the order they were read.
                    map[OptionType.valueOf(parcel.readString()!!)] =
                        parcel.readParcelable<Parcelable?>(
                            OrderFormState::class.java.classLoader
                        )
                }
                map
            }

            val waypoints =
                parcel.readParcelable<OrderFormWaypoints?>(OrderFormState::class.java.classLoader)

            return OrderFormState(
                orderTypeId = orderTypeId,
                departure = departure,
                departureEntrance = departureEntrance,
                departureInfoValid = departureInfoValid,
                departureInfoLoadState = departureInfoLoadState,
                destinations = destinations,
                destinationsInfoValid = destinationsInfoValid,
                destinationsInfoLoadState = destinationsInfoLoadState,
                currency = currency,
                price = price,
                paymentMethodId = paymentMethodId,
                options = options,
                waypoints = waypoints,
            )
        }

        override fun newArray(size: Int): Array<OrderFormState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private val EMPTY = OrderFormState(
            orderTypeId = null,
            departure = null,
            departureEntrance = null,
            departureInfoValid = null,
            departureInfoLoadState = null,
            destinations = null,
            destinationsInfoValid = null,
            destinationsInfoLoadState = null,
            currency = null,
            price = null,
            paymentMethodId = null,
            options = null,
            waypoints = null,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<OrderFormState> = ParcelCreator()

    }
}
