/*
 * Carries the set-price dialog's arguments as a Parcelable whose writeToParcel and creator must
 * stay in lockstep, because the creator reads fields strictly in write order with no names or
 * tags. Prices go as nullable serializables. Payment items and the min-price explanation go as
 * nested parcelables written inline. Nullable Long and enum fields sit behind a 0/1 presence flag.
 * Constructor defaults only apply when building in code, since restoring from a parcel passes
 * every value.
 */
package com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog

import android.os.Parcel
import android.os.Parcelable
import utils.CollectionUtils
import pricing.MinPriceExplanationParams
import app.payment.PaymentItem
import java.math.BigDecimal
import app.common.empty
import navigation.SourceScreen

data class SetPriceDialogParams(
    val tag: String = "SetPriceDialogFragment",
    val title: String,
    val price: BigDecimal?,
    val minPrice: BigDecimal? = null,
    val maxPrice: BigDecimal? = null,
    val recommendedPrice: BigDecimal? = null,
    val currencySymbol: String = String.empty(),
    val isCurrencySymbolOnTheLeftSide: Boolean,
    val isFloatPrice: Boolean,
    val digitsBeforeDelimiter: Int,
    val digitsAfterDelimiter: Int,
    val errorMinPriceHintText: String = String.empty(),
    val errorMaxPriceHintText: String = String.empty(),
    val recommendedPriceHintText: String = String.empty(),
    val rushHourHintText: String = String.empty(),
    val paymentMethods: List<PaymentItem> = CollectionUtils.emptyList(),
    val isDividerVisible: Boolean = true,
    val minPriceExplanationParams: MinPriceExplanationParams = MinPriceExplanationParams.DEFAULT,
    val orderTypeId: Long? = null,
    val sourceScreen: SourceScreen? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeString(title)
        // BigDecimal is not Parcelable, so each price goes through writeSerializable. That call
        // also accepts null and restores it as null.
        dest.writeSerializable(price)
        dest.writeSerializable(minPrice)
        dest.writeSerializable(maxPrice)
        dest.writeSerializable(recommendedPrice)
        dest.writeString(currencySymbol)
        dest.writeInt(if (isCurrencySymbolOnTheLeftSide) 1 else 0)
        dest.writeInt(if (isFloatPrice) 1 else 0)
        dest.writeInt(digitsBeforeDelimiter)
        dest.writeInt(digitsAfterDelimiter)
        dest.writeString(errorMinPriceHintText)
        dest.writeString(errorMaxPriceHintText)
        dest.writeString(recommendedPriceHintText)
        dest.writeString(rushHourHintText)

        // The size prefix tells the creator how many PaymentItem records to read. An empty list
        // writes only 0.
        dest.writeInt(paymentMethods.size)
        paymentMethods.forEach {
            it.writeToParcel(dest, flags)
        }

        dest.writeInt(if (isDividerVisible) 1 else 0)
        // This nested parcelable is written inline with no null marker. The reader therefore calls
        // its CREATOR directly, and the field must be non-null.
        minPriceExplanationParams.writeToParcel(dest, flags)

        // Writes a presence flag and then the value. A lone 0 comes back as null.
        orderTypeId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: run {
            dest.writeInt(0)
        }

        // The enum is stored by name. valueOf throws on reading if a constant was renamed after
        // writing.
        sourceScreen?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SetPriceDialogParams> = SetPriceDialogParamsCreator()
    }


    class SetPriceDialogParamsCreator : Parcelable.Creator<SetPriceDialogParams> {

        override fun createFromParcel(source: Parcel): SetPriceDialogParams {
            // The !! assertions hold because these strings come from non-null properties, as long
            // as read order matches write order.
            val tag = source.readString()!!
            val title = source.readString()!!
            // readSerializable returns null for a null written value, so the nullable cast keeps
            // absent prices absent.
            val price = source.readSerializable() as BigDecimal?
            val minPrice = source.readSerializable() as BigDecimal?
            val maxPrice = source.readSerializable() as BigDecimal?
            val recommendedPrice = source.readSerializable() as BigDecimal?
            val currencySymbol = source.readString()!!
            val isCurrencySymbolOnTheLeftSide = source.readInt() != 0
            val isFloatPrice = source.readInt() != 0
            val digitsBeforeDelimiter = source.readInt()
            val digitsAfterDelimiter = source.readInt()
            val errorMinPriceHintText = source.readString()!!
            val errorMaxPriceHintText = source.readString()!!
            val recommendedPriceHintText = source.readString()!!
            val rushHourHintText = source.readString()!!

            val methodCount = source.readInt()
            val methodList = mutableListOf<PaymentItem>()
            repeat(methodCount) {
                methodList += PaymentItem.CREATOR.createFromParcel(source)
            }

            val isDividerVisible = source.readInt() != 0
            val minPriceExplanationParams = MinPriceExplanationParams.CREATOR.createFromParcel(source)
            val orderTypeId = if (source.readInt() == 0) null else source.readLong()
            val sourceScreen = if (source.readInt() == 0) null else SourceScreen.valueOf(source.readString()!!)

            // The arguments are positional, so their order must match the constructor's parameter
            // list as well as the parcel's order.
            return SetPriceDialogParams(
                tag, title, price, minPrice, maxPrice, recommendedPrice, currencySymbol,
                isCurrencySymbolOnTheLeftSide, isFloatPrice, digitsBeforeDelimiter,
                digitsAfterDelimiter, errorMinPriceHintText, errorMaxPriceHintText,
                recommendedPriceHintText, rushHourHintText, methodList, isDividerVisible,
                minPriceExplanationParams, orderTypeId, sourceScreen
            )
        }

        override fun newArray(size: Int): Array<SetPriceDialogParams?> {
            return arrayOfNulls(size)
        }
    }
}
