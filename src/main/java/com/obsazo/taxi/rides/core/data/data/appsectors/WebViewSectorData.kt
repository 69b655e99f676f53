/*
 * Sector that opens a web page. formUrl builds the address from the configured url plus optional
 * token and location query parameters, unless a Bundle supplies a ready redirect_url.
 * inflateAppSector copies the web-specific flags after the shared fields.
 */
package com.obsazo.taxi.rides.core.data.data.appsectors

import com.google.gson.annotations.SerializedName as JsonFieldName
import android.location.Location
import android.net.Uri
import android.os.Bundle
import com.obsazo.taxi.rides.core.data.UserProfileStore as MapMarker

class WebViewSectorData(
    name: String? = null,
    type: String? = null,
    title: String? = null,
    titleColor: String? = null,
    icon: String? = null,
    iconColor: String? = null,
    darkTheme: DarkTheme? = null,

    @JsonFieldName("url")
    var url: String? = null,

    @JsonFieldName("needtoken")
    var isNeedToken: Boolean = false,

    @JsonFieldName("needlocation")
    private var needlocation: Boolean = false,

    @JsonFieldName("trackEnabled")
    var isTrackEnabled: Boolean = false
) : AppSectorData(name, type, title, titleColor, icon, iconColor, darkTheme) {

    @JsonFieldName("is_toolbar_enabled")
    var isToolbarEnabled = false
        private set

    /**
     * A "redirect_url" key in the bundle wins even when its value is null, and then no parameters
     * are added. Otherwise, for url "base" with isNeedToken set, the result is "base?phone=<invite
     * code>&token=<auth token>". Latitude and longitude follow only when location is non-null and
     * needlocation is true.
     */
    fun formUrl(bundle: Bundle?, user: MapMarker, location: Location?): String? {
        return if (bundle?.containsKey("redirect_url") == true) {
            bundle.getString("redirect_url")
        } else {
            val builder = Uri.parse(url).buildUpon()
            if (isNeedToken) {
                builder.appendQueryParameter("phone", user.getInviteCode())
                    .appendQueryParameter("token", user.getAuthToken())
            }
            location?.let {
                if (needlocation) {
                    builder.appendQueryParameter("latitude", location.latitude.toString())
                        .appendQueryParameter("longitude", location.longitude.toString())
                }
            }
            builder.build().toString()
        }
    }

    /**
     * The plain cast requires a non-null sector to be a WebViewSectorData, or a ClassCastException
     * is thrown. isToolbarEnabled is copied here because it is not a constructor parameter.
     */
    override fun inflateAppSector(sector: AppSectorData?) {
        super.inflateAppSector(sector)
        (sector as WebViewSectorData?)?.let {
            url = it.url
            isNeedToken = it.isNeedToken
            needlocation = it.needlocation
            isTrackEnabled = it.isTrackEnabled
            isToolbarEnabled = it.isToolbarEnabled
        }
    }

}
