/*
 * Copies AppealBanData into a Parcelable holder so it can travel through Android bundles and
 * intents.
 */
package com.obsazo.taxi.rides.data

import android.os.Parcelable

import com.obsazo.taxi.rides.core.data.data.AppealBanData
import com.obsazo.taxi.rides.core.data.data.SupportWebimConfig

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class AppealBanDataParcelable(
    val method: String,
    val email: String?,
    val supportConfig: SupportWebimConfig?,
) : Parcelable {
    /**
     * A missing method becomes an empty string, and only the support's webim configuration is
     * kept, so a null support gives a null config.
     */
    constructor(appealBanData: AppealBanData) : this(
        appealBanData.method ?: "",
        appealBanData.email,
        appealBanData.support?.webimConfiguration
    )
}
