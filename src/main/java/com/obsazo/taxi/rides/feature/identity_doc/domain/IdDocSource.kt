/*
 * Describes where the identity document section gets its look: a single info URL, a full set of
 * screen parameters, or a request to load them from the server. The sealed parent has no creator
 * of its own, so each subclass supplies its own CREATOR. Android's writeParcelable records the
 * class name so the matching subclass creator is found on read. Each subclass's write and read
 * steps must mirror each other.
 */
package com.obsazo.taxi.rides.feature.identity_doc.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Источник данных о внешнем виде разделе "Удостоверение личности"
 *
 * [Default] - значение по умолчанию, в котором есть только ссылка на
 * информацию об удостоверении личности
 * [Custom] - кастомные данные
 * [FromServer] - получить данные с сервера
 */
sealed class IdDocSource : Parcelable {
    data class Default(
        val idDocInfoUrl: String
    ) : IdDocSource() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(idDocInfoUrl)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Default> {
            override fun createFromParcel(parcel: Parcel): Default {
                return Default(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Default?> = arrayOfNulls(size)
        }
    }

    data class Custom(
        val screenParams: IdDocScreenParams
    ) : IdDocSource() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Delegating means Custom's bytes are exactly IdDocScreenParams' layout, with no extra
            // marker of its own.
            screenParams.writeToParcel(out, flags)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Custom> {
            override fun createFromParcel(parcel: Parcel): Custom {
                return Custom(IdDocScreenParams.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Custom?> = arrayOfNulls(size)
        }
    }

    object FromServer : IdDocSource() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes one int that the creator reads and discards. Both sides must stay paired, or
            // any later values in the same parcel would be read from the wrong offset.
            out.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<FromServer> =
            object : Parcelable.Creator<FromServer> {
                override fun createFromParcel(parcel: Parcel): FromServer {
                    parcel.readInt()
                    // Returns the singleton, so equality and `is` checks on FromServer still hold
                    // after unparceling.
                    return FromServer
                }

                override fun newArray(size: Int): Array<FromServer?> = arrayOfNulls(size)
            }
    }
}
