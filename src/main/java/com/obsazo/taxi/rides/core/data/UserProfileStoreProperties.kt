/*
 * Kotlin property accessors over UserProfileStore, each one forwarding to the store's getter and
 * setter for the same field. username, avatarCheckStatus, avatarCheckMessage, paymentInfoList and
 * registrationSteps are read-only here because only a getter is forwarded. Most fields are
 * nullable; notifyCity, marketingPushEnabled, authToken and avatarCheckStatus are declared
 * non-null. getPhone is a plain function rather than a property.
 */
package com.obsazo.taxi.rides.core.data

import com.obsazo.taxi.rides.core.data.data.PaymentInfoData
import com.obsazo.taxi.rides.core.data.data.RegistrationStepData
import com.obsazo.taxi.rides.core.data.data.SocialNetworkRegistration
import com.obsazo.taxi.rides.core.data.data.city.CityData

// Callers read and write these profile fields as properties; each one goes through the store's
// own getter and setter, so the in-memory field and the preferences stay in step.

var UserProfileStore.carPlateNumber: String?
    get() = getCarPlateNumber()
    set(value) = setCarPlateNumber(value)

var UserProfileStore.carName: String?
    get() = getCarName()
    set(value) = setCarName(value)

var UserProfileStore.carModel: String?
    get() = getCarModel()
    set(value) = setCarModel(value)

var UserProfileStore.transportClassTitle: String?
    get() = getTransportClassTitle()
    set(value) = setTransportClassTitle(value)

/**
 * Nullable Boolean, so callers must tell an unset status apart from false; available below works
 * the same way.
 */
var UserProfileStore.onlineStatus: Boolean?
    get() = getOnlineStatus()
    set(value) = setOnlineStatus(value)

/**
 * Non-null, read through isNotifyCity rather than a get-prefixed getter; marketingPushEnabled
 * below follows the same pattern.
 */
var UserProfileStore.notifyCity: Boolean
    get() = isNotifyCity()
    set(value) = setNotifyCity(value)

var UserProfileStore.profileMode: Int?
    get() = getProfileMode()
    set(value) = setProfileMode(value)

var UserProfileStore.socialNetworkUserData: SocialNetworkRegistration.UserData?
    get() = getSocialNetworkUserData()
    set(value) = setSocialNetworkUserData(value)

var UserProfileStore.avatarMedium: String?
    get() = getAvatarMedium()
    set(value) = setAvatarMedium(value)

var UserProfileStore.avatarBig: String?
    get() = getAvatarBig()
    set(value) = setAvatarBig(value)

var UserProfileStore.selectedPayment: PaymentInfoData?
    get() = getSelectedPayment()
    set(value) = setSelectedPayment(value)

val UserProfileStore.username: String?
    get() = getUsername()

var UserProfileStore.firstName: String?
    get() = getFirstName()
    set(value) = setFirstName(value)

var UserProfileStore.lastName: String?
    get() = getLastName()
    set(value) = setLastName(value)

var UserProfileStore.email: String?
    get() = getEmail()
    set(value) = setEmail(value)

var UserProfileStore.tariffName: String?
    get() = getTariffName()
    set(value) = setTariffName(value)

var UserProfileStore.userId: Long?
    get() = getUserId()
    set(value) = setUserId(value)

var UserProfileStore.city: CityData?
    get() = getCity()
    set(value) = setCity(value)

/**
 * Writes go to setInviteCodeOrNull rather than a setter named after the property, and they carry
 * the nullable value as given.
 */
var UserProfileStore.inviteCode: String?
    get() = getInviteCode()
    set(value) = setInviteCodeOrNull(value)

var UserProfileStore.available: Boolean?
    get() = getAvailable()
    set(value) = setAvailable(value)

/**
 * Non-null Int with no setter forwarded, so Kotlin callers can only read the status through this
 * property.
 */
val UserProfileStore.avatarCheckStatus: Int
    get() = getAvatarCheckStatus()

val UserProfileStore.avatarCheckMessage: String?
    get() = getAvatarCheckMessage()

/**
 * Declared as non-null String, unlike the other text fields here, so a Kotlin caller cannot assign
 * null through this property.
 */
var UserProfileStore.authToken: String
    get() = getAuthToken()
    set(value) = setAuthToken(value)

var UserProfileStore.passportId: String?
    get() = getPassportId()
    set(value) = setPassportId(value)

val UserProfileStore.paymentInfoList: List<PaymentInfoData>?
    get() = getPaymentInfoList()

val UserProfileStore.registrationSteps: List<RegistrationStepData>?
    get() = getRegistrationSteps()

var UserProfileStore.marketingPushEnabled: Boolean
    get() = isMarketingPushEnabled()
    set(value) = setMarketingPushEnabled(value)

var UserProfileStore.avatarIcon: String?
    get() = getAvatarIcon()
    set(value) = setAvatarIcon(value)

var UserProfileStore.ratingCount: Int?
    get() = getRatingCount()
    set(value) = setRatingCount(value)

/**
 * Exposes the store's phone member as a getPhone() call rather than as a property.
 */
fun UserProfileStore.getPhone(): String? = phone
