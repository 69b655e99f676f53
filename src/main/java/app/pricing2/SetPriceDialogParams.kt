/*
 * Parameters for a price-setting dialog: the current, bounding and recommended prices, number
 * formatting, hint texts, payment methods, price points and an optional price control. The class
 * is Parcelable, and createFromParcel must mirror writeToParcel field by field. Booleans travel as
 * 1/0 ints, and lists are written as a count followed by that many elements. The nullable
 * orderTypeId and priceControl are preceded by a 0/1 presence flag.
 */
package app.pricing2

import android.os.Parcel
import android.os.Parcelable
import app.common.emptyString
import app.payment.PaymentItem
import java.math.BigDecimal
import pricing.MinPriceExplanationParams

/**
 * Every parameter with a default can be left out at construction, but all of them are still
 * written and read when parcelled.
 */
data class SetPriceDialogParams(
    val tag: String = "SetPriceDialogFragment",
    val title: String,
    val price : BigDecimal?,
    val minPrice : BigDecimal? = null,
    val maxPrice : BigDecimal? = null,
    val recommendedPrice : BigDecimal? = null,
    val currencySymbol : String = String.emptyString(),
    val isCurrencySymbolOnTheLeftSide: Boolean,
    val isFloatPrice: Boolean,
    val digitsBeforeDelimiter: Int,
    val digitsAfterDelimiter: Int,
    val errorMinPriceHintText : String = String.emptyString(),
    val errorMaxPriceHintText : String = String.emptyString(),
    val recommendedPriceHintText : String = String.emptyString(),
    val rushHourHintText : String = String.emptyString(),
    val isRushHour : Boolean = false,
    val paymentMethods : List<PaymentItem> = emptyList(),
    val isDividerVisible : Boolean = true,
    val minPriceExplanationParams : MinPriceExplanationParams = MinPriceExplanationParams.empty,
    val orderTypeId: Long? = null,
    val pricePoints : List<PricePointUi> = emptyList(),
    val selectedOptionsCount : Int = 0,
    val orderButtonText : String = String.emptyString(),
    val priceControl : PriceControlUi? = null
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SetPriceDialogParams> = object : Parcelable.Creator<SetPriceDialogParams> {

            // Kotlin evaluates named arguments in the order they appear, so the argument list
            // below is itself the read sequence and must stay in writeToParcel's order.
            override fun createFromParcel(parcel: Parcel): SetPriceDialogParams {
                val tag = parcel.readString()!!
                val title = parcel.readString()!!
                return SetPriceDialogParams(
                    tag = tag,
                    title = title,
                    price = parcel.readSerializable() as BigDecimal?,
                    minPrice = parcel.readSerializable() as BigDecimal?,
                    maxPrice = parcel.readSerializable() as BigDecimal?,
                    recommendedPrice = parcel.readSerializable() as BigDecimal?,
                    currencySymbol = parcel.readString()!!,
                    isCurrencySymbolOnTheLeftSide = parcel.readInt() != 0,
                    isFloatPrice = parcel.readInt() != 0,
                    digitsBeforeDelimiter = parcel.readInt(),
                    digitsAfterDelimiter = parcel.readInt(),
                    errorMinPriceHintText = parcel.readString()!!,
                    errorMaxPriceHintText = parcel.readString()!!,
                    recommendedPriceHintText = parcel.readString()!!,
                    rushHourHintText = parcel.readString()!!,
                    isRushHour = parcel.readInt() != 0,
                    paymentMethods = ArrayList<PaymentItem>().apply {
                        // The count is read first and that many PaymentItems follow; a count of 0
                        // gives an empty list.
                        repeat(times = parcel.readInt()) { add(PaymentItem.CREATOR.createFromParcel(parcel)) }
                    },
                    isDividerVisible = parcel.readInt() != 0,
                    minPriceExplanationParams = MinPriceExplanationParams.CREATOR.createFromParcel(parcel),
                    orderTypeId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    pricePoints = ArrayList<PricePointUi>().apply {
                        // The parcelize-generated creator must match the format written by
                        // PricePointUi's own writeToParcel.
                        repeat(times = parcel.readInt()) { add(kotlinx.parcelize.parcelableCreator<PricePointUi>().createFromParcel(parcel)) }
                    },
                    selectedOptionsCount = parcel.readInt(),
                    orderButtonText = parcel.readString()!!,
                    priceControl = if (parcel.readInt() == 0) null else PriceControlUi.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SetPriceDialogParams?> = arrayOfNulls(size)
        }
    }

    override fun describeContents():Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tag)
        dest.writeString(title)
        // writeSerializable accepts null and readSerializable returns it as null, so the four
        // optional prices need no presence flag.
        dest.writeSerializable(price)
        dest.writeSerializable(minPrice)
        dest.writeSerializable(maxPrice)
        dest.writeSerializable(recommendedPrice)
        dest.writeString(currencySymbol)
        // The reader turns any nonzero int into true, and 0 into false.
        dest.writeInt(if(isCurrencySymbolOnTheLeftSide) 1 else 0)
        dest.writeInt(if(isFloatPrice) 1 else 0)
        dest.writeInt(digitsBeforeDelimiter)
        dest.writeInt(digitsAfterDelimiter)
        dest.writeString(errorMinPriceHintText)
        dest.writeString(errorMaxPriceHintText)
        dest.writeString(recommendedPriceHintText)
        dest.writeString(rushHourHintText)
        dest.writeInt(if(isRushHour) 1 else 0)
        // The size goes first so the reader knows how many PaymentItem records to consume.
        dest.writeInt(paymentMethods.size)
        paymentMethods.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(if(isDividerVisible) 1 else 0)
        // This field is never null, so it is written directly with no flag.
        minPriceExplanationParams.writeToParcel(dest, flags)
        if(orderTypeId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(orderTypeId) }
        dest.writeInt(pricePoints.size)
        pricePoints.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(selectedOptionsCount)
        dest.writeString(orderButtonText)
        // The flag is written before the nested fields; priceControl is a val, so the smart cast
        // after the null check lets writeToParcel be called directly.
        if(priceControl == null) dest.writeInt(0) else { dest.writeInt(1); priceControl.writeToParcel(dest, flags) }
    }
}
