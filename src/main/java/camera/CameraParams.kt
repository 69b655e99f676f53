/*
 * Flattens camera settings (facing, optional mask resource, arbitrary tag) into a Parcel and
 * rebuilds them, so the reads in Creator must keep the write order of writeToParcel.
 */
package camera

import android.os.Parcel
import android.os.Parcelable
import camera2.CameraFacing

data class CameraParams(
    val cameraMode: CameraFacing,
    val maskResId: Int?,
    val tag: Any?
) : Parcelable {

    class Creator : Parcelable.Creator<CameraParams> {
        override fun createFromParcel(parcel: Parcel) = CameraParams(
            CameraFacing.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readValue(CameraParams::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<CameraParams?>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(cameraMode.name)
            // The also block writes a 1 marker before the value, so 5 is written as 1 then 5, and
            // null as a single 0.
            writeInt(maskResId?.also { writeInt(1) } ?: 0)
            writeValue(tag)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraParams> = Creator()
    }
}
