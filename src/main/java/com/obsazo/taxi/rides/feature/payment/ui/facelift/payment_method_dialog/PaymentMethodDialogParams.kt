/*
 * Carries the payment-method dialog's arguments as a Parcelable. writeToParcel and the creator are
 * hand-written mirror images: the reader consumes fields in exactly the order they were written,
 * so any field added, removed or moved must change in both places.
 */
package com.obsazo.taxi.rides.feature.payment.ui.facelift.payment_method_dialog

import android.os.Parcel
import android.os.Parcelable
import app.payment.PaymentItem
import navigation.SourceScreen

data class PaymentMethodDialogParams(
    val canAddMethod: Boolean,
    val hintText: String?,
    val paymentMethods: List<PaymentItem>,
    val orderTypeId: Long?,
    val sourceScreen: SourceScreen?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (canAddMethod) 1 else 0)
        dest.writeString(hintText)

        // The list is prefixed with its size so the creator knows how many PaymentItems to read
        // back. An empty list writes only 0.
        dest.writeInt(paymentMethods.size)
        paymentMethods.forEach {
            it.writeToParcel(dest, flags)
        }

        // A nullable Long is written as a presence flag. It is 1 followed by the value, or just 0,
        // which the reader turns back into null.
        orderTypeId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: run {
            dest.writeInt(0)
        }

        sourceScreen?.let {
            dest.writeInt(1)
            // The enum is stored by name. valueOf throws on reading if the name no longer matches
            // a constant.
            dest.writeString(it.name)
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodDialogParams> = PaymentMethodDialogParamsCreator()
    }


    class PaymentMethodDialogParamsCreator : Parcelable.Creator<PaymentMethodDialogParams> {

        override fun createFromParcel(source: Parcel): PaymentMethodDialogParams {
            val canAddMethod = source.readInt() != 0
            val hintText = source.readString()

            val methodCount = source.readInt()
            val methodList = mutableListOf<PaymentItem>()
            repeat(methodCount) {
                methodList += PaymentItem.CREATOR.createFromParcel(source)
            }

            val orderTypeId = if (source.readInt() == 0) null else source.readLong()
            val sourceScreen = if (source.readInt() == 0) null else SourceScreen.valueOf(source.readString()!!)

            return PaymentMethodDialogParams(canAddMethod, hintText, methodList, orderTypeId, sourceScreen)
        }

        override fun newArray(size: Int): Array<PaymentMethodDialogParams?> {
            return arrayOfNulls(size)
        }
    }
}
