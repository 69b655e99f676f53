/*
 * Base model for a sector read from JSON through Gson field names. Raw nullable fields sit behind
 * getters that turn null into an empty string. Subclasses extend inflateAppSector to copy their
 * own fields after the shared ones.
 */
package com.obsazo.taxi.rides.core.data.data.appsectors

import com.google.gson.annotations.SerializedName as JsonFieldName
import org.json.JSONObject

open class AppSectorData(
    @JsonFieldName("name")
    private var rawName: String? = null,
    @JsonFieldName("type")
    private var rawType: String? = null,
    @JsonFieldName("title")
    private var rawTitle: String? = null,
    @JsonFieldName("title_color")
    var titleColor: String? = null,
    @JsonFieldName("icon")
    private var rawIcon: String? = null,
    @JsonFieldName("icon_color")
    var iconColor: String? = null,
    @JsonFieldName("dark_theme")
    var darkTheme: DarkTheme? = null
) {
    /**
     * Not read from JSON and left untouched by inflateAppSector, so it stays -1 until assigned.
     */
    var defaultIconRes: Int = -1

    val icon: String
        get() = rawIcon ?: ""

    val name: String
        get() = rawName ?: ""

    val title: String
        get() = rawTitle ?: ""

    val type: String
        get() = rawType ?: ""

    /**
     * Copies through the public getters, so a null name, type, title or icon in the source becomes
     * an empty string here. A null sector changes nothing.
     */
    open fun inflateAppSector(sector: AppSectorData?) {
        if (sector != null) {
            rawName = sector.name
            rawType = sector.type
            rawTitle = sector.title
            titleColor = sector.titleColor
            rawIcon = sector.icon
            iconColor = sector.iconColor
            darkTheme = sector.darkTheme
        }
    }

    open fun inflateVars(varsJsonObject: JSONObject?) {}
}
