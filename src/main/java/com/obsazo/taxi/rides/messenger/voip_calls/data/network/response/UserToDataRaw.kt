/*
 * Decodes optional call-peer fields from JSON and maps them into the UserToData entity.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.data.network.response

import com.obsazo.taxi.rides.messenger.voip.provider.base.outgoing.UserToData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so absent keys still decode; the role_name key fills callTitle.
 */
@Serializable
data class UserToDataRaw(
    @SerialName("melbevex_login")
    val melbevexLogin: String? = null,
    @SerialName("role_name")
    val callTitle: String? = null,
    @SerialName("avatar")
    val avatar: String? = null,
) {

    companion object {

        /**
         * A null input still yields a UserToData, with every field null.
         */
        fun asEntity(userToDataRaw: UserToDataRaw?): UserToData {
            return UserToData(
                melbevexLogin = userToDataRaw?.melbevexLogin,
                callTitle = userToDataRaw?.callTitle,
                avatar = userToDataRaw?.avatar,
            )
        }
    }
}
