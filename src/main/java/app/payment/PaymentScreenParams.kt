/*
 * Bundles the settings for a price-entry screen: price and its bounds, currency display, payment
 * options, hint texts, digit limits and a min-price explanation, all in one Parcelable.
 * writeToParcel emits the fields in a fixed order and CREATOR reads them back in exactly that
 * order. Nested values go through different paths. PaymentItems are written inline after a count,
 * PriceDigits through writeParcelable with its class name, the CharSequence through TextUtils, and
 * MinPriceExplanationParams inline through its own writeToParcel and CREATOR. Any change to a
 * write needs the matching change to the read.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.math.BigDecimal
import pricing.MinPriceExplanationParams

data class PaymentScreenParams(
    val price: BigDecimal?,
    val minPrice: BigDecimal?,
    val maxPrice: BigDecimal?,
    val recommendedPrice: BigDecimal?,
    val currencySymbol: String,
    val isCurrencySymbolOnTheLeftSide: Boolean,
    val paymentTypes: List<PaymentItem>,
    val titleText: String,
    val hintText: String,
    val errorMinPriceHintText: String,
    val errorMaxPriceHintText: String,
    val recommendedPriceHintText: String,
    val isFloatPrice: Boolean,
    val digitsBeforeDelimiter: Int,
    val digitsAfterDelimiter: Int,
    val isPriceOptional: Boolean,
    val type: PriceDigits,
    val recommendedPriceFullText: CharSequence,
    val isCttImprovingEnabled: Boolean,
    val minPriceExplanationParams: MinPriceExplanationParams,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeSerializable accepts null, so a null price survives the round trip, and the reader
        // casts it back to BigDecimal?.
        parcel.writeSerializable(price)
        parcel.writeSerializable(minPrice)
        parcel.writeSerializable(maxPrice)
        parcel.writeSerializable(recommendedPrice)
        parcel.writeString(currencySymbol)
        parcel.writeInt(if (isCurrencySymbolOnTheLeftSide) 1 else 0)
        // The count comes first. With two items this writes 2, then each item's fields inline with
        // no class name, so the reader has to call PaymentItem.CREATOR directly for each one.
        parcel.writeInt(paymentTypes.size)
        paymentTypes.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(titleText)
        parcel.writeString(hintText)
        parcel.writeString(errorMinPriceHintText)
        parcel.writeString(errorMaxPriceHintText)
        parcel.writeString(recommendedPriceHintText)
        parcel.writeInt(if (isFloatPrice) 1 else 0)
        parcel.writeInt(digitsBeforeDelimiter)
        parcel.writeInt(digitsAfterDelimiter)
        parcel.writeInt(if (isPriceOptional) 1 else 0)
        // writeParcelable stores the class name before the fields, which lets the reader rebuild
        // the concrete subclass, such as FixedPriceDigits, through the class loader.
        parcel.writeParcelable(type, flags)
        // TextUtils.writeToParcel keeps the spans it supports on the CharSequence. The reader
        // restores it with CHAR_SEQUENCE_CREATOR at this same position.
        TextUtils.writeToParcel(recommendedPriceFullText, parcel, flags)
        parcel.writeInt(if (isCttImprovingEnabled) 1 else 0)
        // This is written without a class name, so it must be read with
        // MinPriceExplanationParams.CREATOR as the last field.
        minPriceExplanationParams.writeToParcel(parcel, flags)
    }

    /**
     * No file descriptors are written, so 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR yields the static CREATOR field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<PaymentScreenParams> {
        override fun createFromParcel(parcel: Parcel): PaymentScreenParams {
            // Named arguments are evaluated in the order written, so this list has to mirror
            // writeToParcel step for step.
            return PaymentScreenParams(
                price = parcel.readSerializable() as BigDecimal?,
                minPrice = parcel.readSerializable() as BigDecimal?,
                maxPrice = parcel.readSerializable() as BigDecimal?,
                recommendedPrice = parcel.readSerializable() as BigDecimal?,
                currencySymbol = parcel.readString()!!,
                isCurrencySymbolOnTheLeftSide = parcel.readInt() != 0,
                paymentTypes = buildList {
                    // The count is read once, before the loop, and a count of 0 gives an empty
                    // list.
                    repeat(parcel.readInt()) {
                        add(PaymentItem.CREATOR.createFromParcel(parcel))
                    }
                },
                titleText = parcel.readString()!!,
                hintText = parcel.readString()!!,
                errorMinPriceHintText = parcel.readString()!!,
                errorMaxPriceHintText = parcel.readString()!!,
                recommendedPriceHintText = parcel.readString()!!,
                isFloatPrice = parcel.readInt() != 0,
                digitsBeforeDelimiter = parcel.readInt(),
                digitsAfterDelimiter = parcel.readInt(),
                isPriceOptional = parcel.readInt() != 0,
                type = parcel.readParcelable<PriceDigits>(PaymentScreenParams::class.java.classLoader) as PriceDigits,
                recommendedPriceFullText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                isCttImprovingEnabled = parcel.readInt() != 0,
                minPriceExplanationParams = MinPriceExplanationParams.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * This gives an array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<PaymentScreenParams?> {
            return arrayOfNulls(size)
        }
    }
}
