/*
 * Carries a liveness check outcome between screens: a pass flag, an optional failure type and an
 * optional best-image name. It flattens them into a Parcel, and createFromParcel rebuilds them in
 * the same order.
 */
package com.obsazo.taxi.rides.feature.liveness_detection.ui.result

import android.os.Parcel
import android.os.Parcelable
import com.megvii.livenessdetection.Detector

class ResultFragmentScreenParams(
    val isCheckPassed: Boolean,
    val errorType: Detector.DetectionFailedType?,
    val imageBestName: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isCheckPassed) 1 else 0)
        // A 0/1 presence flag comes before the enum name so that null survives the round trip. The
        // enum is stored by name, so reordering its constants is harmless, but renaming one breaks
        // older parcels.
        if (errorType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(errorType.name)
        }
        dest.writeString(imageBestName)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ResultFragmentScreenParams> {
            override fun createFromParcel(source: Parcel): ResultFragmentScreenParams {
                val isCheckPassed = source.readInt() != 0
                // Reads back in write order. If the flag is 1 and the stored name is no longer a
                // DetectionFailedType constant, valueOf throws IllegalArgumentException.
                val errorType = if (source.readInt() == 0) null else Detector.DetectionFailedType.valueOf(source.readString()!!)
                val imageBestName = source.readString()
                return ResultFragmentScreenParams(
                    isCheckPassed = isCheckPassed,
                    errorType = errorType,
                    imageBestName = imageBestName
                )
            }

            override fun newArray(size: Int): Array<ResultFragmentScreenParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
