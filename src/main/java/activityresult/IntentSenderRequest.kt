package activityresult

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * Value class holding the arguments for starting an [IntentSender].
 */
class IntentSenderRequest(
    /**
     * Specifies what [android.content.IntentSender] to start.
     */
    val intentSender: IntentSender,
    /**
     * Specifies the IntentSender's additional Intent arguments.
     */
    val fillInIntent: Intent?,
    /**
     * Specifies the IntentSender flags mask.
     */
    val flagsMask: Int,
    /**
     * Specifies the IntentSender flags values.
     */
    val flagsValues: Int
) : Parcelable {

    /**
     * A utility to construct an [IntentSenderRequest].
     *
     * @param [intentSender] Specifies what [android.content.IntentSender] to start.
     */
    class Builder(private val intentSender: IntentSender) {

        private var fillInIntent: Intent? = null
        /**
         * Both default to 0, so a request built without setFlags changes no flags.
         */
        private var flagsValues = 0
        private var flagsMask = 0

        /**
         * Set the additional Intent arguments.
         */
        fun setFillInIntent(fillInIntent: Intent?): Builder {
            this.fillInIntent = fillInIntent
            return this
        }

        /**
         * Set the flags values and mask.
         *
         * @param [values] of flags to be set or unset.
         * @param [mask] for which flags should be set or unset.
         */
        fun setFlags(values: Int, mask: Int): Builder {
            // Only bits set in mask are applied. For example, values 0x4 with mask 0x6 sets 0x4
            // and clears 0x2.
            flagsValues = values
            flagsMask = mask
            return this
        }

        /**
         * Build an [IntentSenderRequest] based on the [intentSender] provided.
         */
        fun build(): IntentSenderRequest {
            // The constructor takes mask before values, the reverse of the setFlags parameter
            // order.
            return IntentSenderRequest(
                intentSender,
                fillInIntent,
                flagsMask,
                flagsValues
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The field order here must match the parcel constructor: sender, fill-in Intent, mask,
        // then values.
        dest.writeParcelable(intentSender, flags)
        // writeParcelable accepts null, so a missing fill-in Intent is read back as null.
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> =
            object : Parcelable.Creator<IntentSenderRequest> {
                override fun createFromParcel(inParcel: Parcel): IntentSenderRequest {
                    return IntentSenderRequest(inParcel)
                }

                override fun newArray(size: Int): Array<IntentSenderRequest?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * The sender is always written non-null, so the !! holds for parcels from writeToParcel. A
     * parcel with a null sender throws here.
     */
    constructor(inParcel: Parcel) : this(
        inParcel.readParcelable(IntentSender::class.java.classLoader)!!,
        inParcel.readParcelable(Intent::class.java.classLoader),
        inParcel.readInt(),
        inParcel.readInt()
    )
}
