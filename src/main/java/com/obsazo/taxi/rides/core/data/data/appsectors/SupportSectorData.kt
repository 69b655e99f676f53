/*
 * Holds the support sector's configuration, which Gson fills from JSON and which one sector can
 * copy from another. SupportConfig groups a Visitor and several string settings; a Visitor holds
 * optional Fields and a hash. Visitor and Fields can also be sent through an Android Parcel by
 * hand-written code. Visitor's parcel data includes the full Fields data inline, so each
 * writeToParcel and its matching createFromParcel must keep the same field order.
 */
package com.obsazo.taxi.rides.core.data.data.appsectors

import com.google.gson.annotations.SerializedName as JsonFieldName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * config stays null until Gson sets it through reflection or inflateAppSector copies it from
 * another sector.
 */
class SupportSectorData : AppSectorData() {

    @JsonFieldName("config")
    var config: SupportConfig? = null
        private set

    /**
     * After the base class copies its own state, this takes config only from another
     * SupportSectorData; a null sector or one of any other type sets config to null, replacing any
     * earlier value.
     */
    override fun inflateAppSector(sector: AppSectorData?) {
        super.inflateAppSector(sector)
        config = (sector as? SupportSectorData)?.config
    }

    /**
     * Carries only Gson names, so unlike Visitor and Fields it cannot be passed through a Parcel
     * or used with kotlinx serialization.
     */
    data class SupportConfig(

        @JsonFieldName("visitor")
        val visitor: Visitor? = null,

        @JsonFieldName("account")
        val account: String? = null,

        @JsonFieldName("location")
        val location: String? = null,

        @JsonFieldName("rate_triggers")
        val rateTriggers: List<String>? = null,

        @JsonFieldName("pre_chat_fields")
        val preChatFields: String? = null,

        @JsonFieldName("department_key")
        val departmentKey: String? = null
    )

    @Serializable
    data class Visitor(

        @JsonFieldName("fields")
        val fields: Fields? = null,

        @SerialName("hash_v2")
        @JsonFieldName("hash_v2")
        val hash: String? = null

    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcel layout is an int flag (1 if fields is present, 0 if not), then the Fields data if
         * present, then the hash string.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (fields != null) {
                dest.writeInt(1)
                // Fields is written inline rather than through writeParcelable, so
                // createFromParcel must call Fields.CREATOR directly at the same position.
                fields.writeToParcel(dest, flags)
            } else {
                dest.writeInt(0)
            }
            dest.writeString(hash)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Visitor> {
                // Arguments are read in parameter order: any nonzero flag hands the parcel to
                // Fields.CREATOR, which reads the Fields data before the hash is read.
                override fun createFromParcel(parcel: Parcel): Visitor {
                    return Visitor(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            Fields.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Visitor?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    @Serializable
    data class Fields(

        @SerialName("display_name")
        @JsonFieldName("display_name")
        val displayName: String? = null,

        @JsonFieldName("email")
        val email: String? = null,

        @JsonFieldName("id")
        val id: Long? = null,

        @JsonFieldName("info")
        val info: String? = null,

        @JsonFieldName("mode")
        val mode: String? = null,

        @JsonFieldName("phone")
        val phone: String? = null,

        @JsonFieldName("city")
        val city: String? = null,

        @SerialName("city_id")
        @JsonFieldName("city_id")
        val cityId: String? = null,

        @SerialName("url_id")
        @JsonFieldName("url_id")
        val urlId: String? = null

    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes values in constructor order. For example, id = 42 writes 1 and then 42, while a
         * null id writes only 0 and no long.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(displayName)
            dest.writeString(email)
            // A leading 0 marks a missing id, 1 a present one
            if (id != null) {
                dest.writeInt(1)
                dest.writeLong(id)
            } else {
                dest.writeInt(0)
            }
            dest.writeString(info)
            dest.writeString(mode)
            dest.writeString(phone)
            dest.writeString(city)
            dest.writeString(cityId)
            dest.writeString(urlId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Fields> {
                // Reads arguments by position to match writeToParcel; the int flag decides whether
                // a long follows before info is read.
                override fun createFromParcel(parcel: Parcel): Fields {
                    return Fields(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readLong()
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Fields?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

}
