/*
 * Carries the settings for a price-entry payment dialog, such as price bounds, currency placement,
 * payment options, hint texts, digit limits and dialog type, so they can be passed through a
 * Parcel. writeToParcel writes every field in one fixed order, and PaymentScreenParamsCreator
 * reads them back in that same order. Adding, removing or reordering a field in one method without
 * the same change in the other shifts every later read. CREATOR is the entry point Android uses to
 * rebuild instances.
 */
package com.obsazo.taxi.rides.feature.payment.ui.payment_dialog

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import pricing.MinPriceExplanationParams
import app.payment.PaymentItem
import java.math.BigDecimal

data class PaymentScreenParams(
    val price: BigDecimal?,
    val minPrice: BigDecimal? = null,
    val maxPrice: BigDecimal? = null,
    val recommendedPrice: BigDecimal? = null,
    val currencySymbol: String = "",
    val isCurrencySymbolOnTheLeftSide: Boolean,
    val paymentTypes: List<PaymentItem> = emptyList(),
    val titleText: String = "",
    val hintText: String,
    val errorMinPriceHintText: String = "",
    val errorMaxPriceHintText: String = "",
    val recommendedPriceHintText: String = "",
    val isFloatPrice: Boolean,
    val digitsBeforeDelimiter: Int,
    val digitsAfterDelimiter: Int,
    val isPriceOptional: Boolean = false,
    val type: PaymentDialogType = PaymentDialogType.Common,
    val recommendedPriceFullText: CharSequence = "",
    val isCttImprovingEnabled: Boolean = false,
    val minPriceExplanationParams: MinPriceExplanationParams = MinPriceExplanationParams.empty,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order here is the wire format. The BigDecimal fields use writeSerializable so that
     * null prices round-trip, and booleans are stored as 1 or 0 ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.also {
            it.writeSerializable(price)
            it.writeSerializable(minPrice)
            it.writeSerializable(maxPrice)
            it.writeSerializable(recommendedPrice)
            it.writeString(currencySymbol)
            it.writeInt(if (isCurrencySymbolOnTheLeftSide) 1 else 0)
            // The item count is written first so the reader knows how many PaymentItem records
            // follow. Each item writes itself inline with no class header, so the reader must call
            // PaymentItem.CREATOR directly.
            it.writeInt(paymentTypes.size)
            paymentTypes.forEach { paymentType ->
                paymentType.writeToParcel(it, flags)
            }
            it.writeString(titleText)
            it.writeString(hintText)
            it.writeString(errorMinPriceHintText)
            it.writeString(errorMaxPriceHintText)
            it.writeString(recommendedPriceHintText)
            it.writeInt(if (isFloatPrice) 1 else 0)
            it.writeInt(digitsBeforeDelimiter)
            it.writeInt(digitsAfterDelimiter)
            it.writeInt(if (isPriceOptional) 1 else 0)
            it.writeParcelable(type, flags)
            // TextUtils.writeToParcel keeps the text's parcelable spans, so styled text survives,
            // unlike writeString.
            TextUtils.writeToParcel(recommendedPriceFullText, it, flags)
            it.writeInt(if (isCttImprovingEnabled) 1 else 0)
            // The nested params write themselves inline as the last block, and
            // MinPriceExplanationParams.CREATOR reads them back.
            minPriceExplanationParams.writeToParcel(it, flags)
        }
    }

    class PaymentScreenParamsCreator : Parcelable.Creator<PaymentScreenParams> {
        override fun createFromParcel(parcel: Parcel): PaymentScreenParams {
            return parcel.run {
                // Reads follow the write order exactly. The !! on readString holds because every
                // String field is non-null when written.
                PaymentScreenParams(
                    price = readSerializable() as BigDecimal?,
                    minPrice = readSerializable() as BigDecimal?,
                    maxPrice = readSerializable() as BigDecimal?,
                    recommendedPrice = readSerializable() as BigDecimal?,
                    currencySymbol = readString()!!,
                    isCurrencySymbolOnTheLeftSide = readInt() != 0,
                    paymentTypes = with(readInt()) {
                        // Inside with, this is the count just read. For example, a count of 2
                        // presizes the list and makes exactly two PaymentItem reads.
                        ArrayList<PaymentItem>(this).apply {
                            repeat(this@with) { add(PaymentItem.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    titleText = readString()!!,
                    hintText = readString()!!,
                    errorMinPriceHintText = readString()!!,
                    errorMaxPriceHintText = readString()!!,
                    recommendedPriceHintText = readString()!!,
                    isFloatPrice = readInt() != 0,
                    digitsBeforeDelimiter = readInt(),
                    digitsAfterDelimiter = readInt(),
                    isPriceOptional = readInt() != 0,
                    type = readParcelable(PaymentScreenParams::class.java.classLoader)!!,
                    recommendedPriceFullText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                    isCttImprovingEnabled = readInt() != 0,
                    minPriceExplanationParams = MinPriceExplanationParams.CREATOR.createFromParcel(this)
                )
            }
        }

        /**
         * Android uses this to build arrays of the type; the slots start as null.
         */
        override fun newArray(size: Int): Array<out PaymentScreenParams?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentScreenParams> = PaymentScreenParamsCreator()
    }
}
