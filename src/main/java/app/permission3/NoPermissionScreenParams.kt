/*
 * Carries one PermissionType to a no-permission screen through a Parcel, writing the enum name and
 * rebuilding it with valueOf through the CREATOR field. equals and hashCode depend only on
 * permissionType.
 */
package app.permission3

import android.Manifest
import android.os.Parcel
import android.os.Parcelable

class NoPermissionScreenParams(
    val permissionType: PermissionType
): Parcelable {
    enum class PermissionType {
        CAMERA,
        GALLERY,
        UNKNOWN;

        /**
         * Maps a manifest permission string to a type, and every other string, including other
         * permissions, becomes UNKNOWN.
         */
        fun from(manifestConst: String): PermissionType {
             return when (manifestConst) {
                 Manifest.permission.CAMERA -> CAMERA
                 Manifest.permission.READ_EXTERNAL_STORAGE -> GALLERY
                 else -> UNKNOWN
             }
        }
    }

    /**
     * Parcelable methods
     */

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the enum name is written, so createFromParcel must read back exactly one string.
        dest.writeString(permissionType.name)
    }

    override fun toString(): String {
        return "NoPermissionScreenParams(permissionType=$permissionType)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoPermissionScreenParams) return false

        return permissionType == other.permissionType
    }

    override fun hashCode(): Int {
        return permissionType.hashCode()
    }

    class NoPermissionScreenParamsCreator : Parcelable.Creator<NoPermissionScreenParams> {

        override fun createFromParcel(parcel: Parcel): NoPermissionScreenParams {
            return NoPermissionScreenParams(
                PermissionType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<NoPermissionScreenParams?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NoPermissionScreenParams> = NoPermissionScreenParamsCreator()
    }
}
