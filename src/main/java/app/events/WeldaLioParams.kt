/*
 * Carries one experiment case across a Parcel by writing the enum constant's name and restoring it
 * with valueOf on read.
 */
package app.events

import android.os.Parcel
import android.os.Parcelable
import experiment.EmailExperimentCase

data class WeldaLioParams(
    val weldaLioCase: EmailExperimentCase
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(weldaLioCase.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WeldaLioParams> = WeldaLioParamsCreator()

    }

    class WeldaLioParamsCreator : Parcelable.Creator<WeldaLioParams> {
        /**
         * A null or unknown name throws here, so both sides must share the same enum constants.
         */
        override fun createFromParcel(parcel: Parcel) =
            WeldaLioParams(
                EmailExperimentCase.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int) = arrayOfNulls<WeldaLioParams?>(size)

    }

}
