/*
 * Mutable registration state filled in step by step: social-network identity, city, profile fields
 * with flags marking values taken from the social profile, and identity-document fields such as
 * photo URLs, CPF number and passport id. Every property has a default, so an empty instance can
 * be created and populated later.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.data

import com.google.gson.annotations.Expose as FieldExposure
import com.obsazo.taxi.rides.core.data.data.CityData
import com.obsazo.taxi.rides.feature.address_selection.domain.entity.Address

data class RegistrationData(
    var socialNetworkName: String? = null,
    var socialNetworkUserId: String? = null,
    var city: CityData? = null,
    var firstName: String? = null,
    var firstNameFromSocial: Boolean = false,
    var lastName: String? = null,
    var email: String? = null,
    var emailFromSocial: Boolean = false,

    var avatarUrl: String? = null,
    var avatarFromSocial: Boolean = false,

    var mode: Int = 2,
    var identityMethod: String? = null,
    var userPhotoUrl: String? = null,
    var bankCardPhotoUrl: String? = null,
    var cpfNumber: String? = null,
    var birthday: String? = null,
    var changePhoneCpf: Boolean = false,
    var ineIfePhotoUrl: String? = null,
    var passportIdPhotoUrl: String? = null,
    var isCityAutoCompleted: Boolean = false,
    var isOfferPolicyAccepted: Boolean = false,
    var idPassport: String? = null,
    /* Excluded from serialization */
    @field:FieldExposure(serialize = false)
    var isEmailVerified: Boolean = false,
    var address: Address? = null
) {

    /**
     * True only when mode equals 1; the default mode of 2 makes a fresh instance report false.
     */
    val isDriver: Boolean
        get() = 1 == mode
}
