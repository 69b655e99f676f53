/*
 * Gson models for social network registration: a profile screen, a dialog and user data. Every
 * property is nullable with a null default, so any key may be absent.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName

data class SocialNetworkRegistration(
    @JsonFieldName("client_profile_screen")
    val clientProfileScreen: ClientProfileScreen? = null,
) {
    /**
     * The profile screen's texts and one button of the shared Button type.
     */
    data class ClientProfileScreen(
        @JsonFieldName("name")
        val name: String? = null,
        @JsonFieldName("description")
        val description: String? = null,
        @JsonFieldName("button")
        val button: Button? = null,
    )
    data class Button(
        @JsonFieldName("text")
        val text: String? = null,
    )
    /**
     * A dialog with a main button and a skip button, both parsed as Button.
     */
    data class Dialog(
        @JsonFieldName("name")
        val name: String? = null,
        @JsonFieldName("title")
        val title: String? = null,
        @JsonFieldName("description")
        val description: String? = null,
        @JsonFieldName("button")
        val button: Button? = null,
        @JsonFieldName("skip_button")
        val skipButton: Button? = null,
    )
    /**
     * Snake_case keys map to camelCase properties, for example "first_name" to firstName.
     */
    data class UserData(
        @JsonFieldName("email")
        val email: String? = null,
        @JsonFieldName("first_name")
        val firstName: String? = null,
        @JsonFieldName("last_name")
        val lastName: String? = null,
        @JsonFieldName("avatar_url")
        val avatarUrl: String? = null,
    )
}
