package activityresult

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

/**
 * Value class for storing data from an Activity result.
 *
 * @param resultCode The integer result code of the activity.
 * @param data An Intent carrying the result data, may be null.
 */
class ActivityResult(
    val resultCode: Int,
    val data: Intent?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // This presence flag is written before the Intent. The parcel constructor reads it back,
        // so 0 means no Intent follows.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    override fun toString(): String {
        return "ActivityResult{" +
            "resultCode=" + resultCodeToString(resultCode) +
            ", data=" + data +
            "}"
    }

    companion object {
        /**
         * Interprets the result code values and returns their String
         * representation.
         *
         * @param resultCode result code
         * @return the String representation of the result code
         */
        fun resultCodeToString(resultCode: Int): String {
            // Codes other than these two fall back to the plain number, e.g. 5 becomes "5".
            return when (resultCode) {
                Activity.RESULT_OK -> "RESULT_OK"
                Activity.RESULT_CANCELED -> "RESULT_CANCELED"
                else -> resultCode.toString()
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ActivityResult> = object : Parcelable.Creator<ActivityResult> {
            override fun createFromParcel(parcel: Parcel) = ActivityResult(parcel)
            override fun newArray(size: Int): Array<ActivityResult?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads must match the writeToParcel order: result code, then presence flag, then the Intent
     * only when the flag is non-zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
    )
}
