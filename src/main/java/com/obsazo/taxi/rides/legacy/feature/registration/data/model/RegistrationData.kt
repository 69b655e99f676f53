/*
 * Holds mutable registration form state: social-network identity, city, names, email, avatar,
 * identity documents, address and progress flags. Fields such as firstNameFromSocial,
 * emailFromSocial and avatarFromSocial pair a value with a flag. Under Gson with @Expose honoured,
 * isEmailVerified is read but not written.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.data.model

import app.address.model.Address
import com.google.gson.annotations.Expose
import com.obsazo.taxi.rides.core.data.data.city.CityData

/**
 * Every property has a default, so RegistrationData() builds an empty instance, and copy() shares
 * the CityData and Address references.
 */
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
    var birthday: String? = null,
    var passportIdPhotoUrl: String? = null,
    var isCityAutoCompleted: Boolean = false,
    var isOfferPolicyAccepted: Boolean = false,
    var idPassport: String? = null,
    @Expose(serialize = false)
    var isEmailVerified: Boolean = false,
    var address: Address? = null,
    var isAvatarVerified: Boolean = false,
    var isCompleted: Boolean = false
)
