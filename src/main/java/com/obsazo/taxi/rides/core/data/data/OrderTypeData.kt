/*
 * Describes one order type as read from JSON, bundling identity strings with nested description,
 * config, options, wishes, classes panel and entrance objects that Gson fills from the matching
 * keys.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable; the title_en key lands in name, not title, and difficult_entrance_data
 * feeds entranceData.
 */
data class OrderTypeData(
    @JsonFieldName("id") val id: String?,
    @JsonFieldName("icon_url") val iconUrl: String?,
    @JsonFieldName("module_name") val moduleName: String?,
    @JsonFieldName("title") val title: String?,
    @JsonFieldName("title_en") val name: String?,
    @JsonFieldName("description") val description: OrderTypeDescription?,
    @JsonFieldName("config") val config: OrderTypeConfig?,
    @JsonFieldName("options") val options: OrderOptionData?,
    @JsonFieldName("order_wishes") val orderWishes: OrderWishes?,
    @JsonFieldName("classes_panel") val classesPanel: ClassesPanelData?,
    @JsonFieldName("deep_link") val deepLink: String?,
    @JsonFieldName("difficult_entrance_data") val entranceData: EntranceData?,
    @JsonFieldName("group") val group: String?,
)
