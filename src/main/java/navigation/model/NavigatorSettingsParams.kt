/*
 * Carries one flag, whether the external navigator is visible, as a hand-written Parcelable with
 * value equality and a readable toString. writeToParcel and CREATOR must keep the same format for
 * the value to round-trip.
 */
package navigation.model

import android.os.Parcel
import android.os.Parcelable

class NavigatorSettingsParams(
    val isExternalNavigatorVisible: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // true is written as 1 and false as 0. createFromParcel reads any nonzero int as true.
        parcel.writeInt(if (isExternalNavigatorVisible) 1 else 0)
    }

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigatorSettingsParams) return false

        if (isExternalNavigatorVisible != other.isExternalNavigatorVisible) return false

        return true
    }

    override fun hashCode(): Int {
        return isExternalNavigatorVisible.hashCode()
    }

    override fun toString(): String {
        return "NavigatorSettingsParams(isExternalNavigatorVisible=$isExternalNavigatorVisible)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NavigatorSettingsParams> {
            override fun createFromParcel(parcel: Parcel): NavigatorSettingsParams =
                NavigatorSettingsParams(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<NavigatorSettingsParams?> =
                arrayOfNulls(size)
        }
    }
}
