/*
 * Carries the required permission type to the no-permission screen and makes it Parcelable by
 * hand. Only the enum name is written, and ParamsCreator reads it back with valueOf.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen.params

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * Параметры, необходимые для отображения экрана запроса системного разрешения.
 *
 * @param permissionType тип разрешения, которое требуется.
 */
data class NoPermissionScreenParams(
    val permissionType: PermissionType,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The name must still match a constant when read, so renaming a constant breaks restoring.
        out.writeString(permissionType.name)
    }

    /**
     * Тип разрешения.
     */
    enum class PermissionType {
        CAMERA,
        GALLERY,
        UNKNOWN
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android needs to recreate this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NoPermissionScreenParams> = ParamsCreator()
    }

    /**
     * Создаёт параметры из Parcel.
     */
    class ParamsCreator : Parcelable.Creator<NoPermissionScreenParams> {
        /**
         * valueOf throws if the string is missing or unknown.
         */
        override fun createFromParcel(parcel: Parcel): NoPermissionScreenParams =
            NoPermissionScreenParams(
                permissionType = PermissionType.valueOf(parcel.readString()!!),
            )

        override fun newArray(size: Int): Array<NoPermissionScreenParams?> =
            Array(size) { null }
    }
}
