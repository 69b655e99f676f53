/*
 * Describes a tag as a style, an optional label and an optional icon for kotlinx.serialization.
 * Each wire value binds to an enum constant through its @SerialName string, and fields left out of
 * the input fall back to the constructor defaults.
 */
package com.obsazo.taxi.rides.core.data.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TagData(
    val style: Style = Style.BRAND,
    val label: String? = null,
    val icon: Icon? = null
) {

    @Serializable
    enum class Style {
        @SerialName("brand")
        BRAND,

        @SerialName("brand_inverse")
        BRAND_INVERSE,

        @SerialName("secondary")
        SECONDARY,

        @SerialName("secondary_inverse")
        SECONDARY_INVERSE,

        @SerialName("accent")
        ACCENT,

        @SerialName("accent_inverse")
        ACCENT_INVERSE,

        @SerialName("error")
        ERROR,

        @SerialName("error_inverse")
        ERROR_INVERSE,

        @SerialName("warning")
        WARNING,

        @SerialName("air_dark")
        AIR_DARK
    }

    /**
     * An icon with no position in the input is placed at START, and its url may stay null.
     */
    @Serializable
    class Icon(
        val url: String? = null,
        val position: Position = Position.START
    ) {

        @Serializable
        enum class Position {
            @SerialName("start")
            START,

            @SerialName("end")
            END
        }
    }
}
