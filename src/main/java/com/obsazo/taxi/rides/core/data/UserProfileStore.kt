/*
 * Keeps the signed-in user's profile in memory, backed by UserPreferences: most nullable fields
 * are lazy caches that a getter fills from preferences when null, and most setters write through
 * to preferences. updateFromJson takes a server response's "profile" object, sends each key
 * through its setter, stores the driver and passenger sub-profiles as raw JSON, then calls the
 * sync delegate and publishes the store on the profile relay. Ride counts and ratings saved after
 * the last order are laid over a sub-profile each time it is parsed. Two BehaviorSubjects carry
 * the city-notification flag and the online status, and logout clears preferences and resets the
 * caches.
 */
package com.obsazo.taxi.rides.core.data

import io.reactivex.rxjava3.subjects.BehaviorSubject
import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import app.prefs.UserPreferences
import app.session.MigrationCallback
import app.session.PlaybackCallback
import app.session.TokenCallback
import app.util.DateUtils
import com.obsazo.taxi.rides.core.data.data.DriverProfile
import com.obsazo.taxi.rides.core.data.data.PassengerProfile
import com.obsazo.taxi.rides.core.data.data.PaymentInfoData
import com.obsazo.taxi.rides.core.data.data.PlaceData
import com.obsazo.taxi.rides.core.data.data.RegistrationStepData
import com.obsazo.taxi.rides.core.data.data.SocialNetworkRegistration
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

/**
 * The plain gson reads and writes the local caches (city, payments, registration steps,
 * social-network data), while gsonWithServerDeltaTime is kept as serverGson and parses only the
 * driver and passenger sub-profiles. The delegates are stored in init, and migration runs there
 * before the first preference read.
 */
class UserProfileStore(
        context: Context,
        preferencesVersionCheckHelperDelegate: MigrationCallback,
        syncDelegate: PlaybackCallback,
        cloudMessageRegistrationIntentServiceDelegate: TokenCallback,
        gson: Gson,
        gsonWithServerDeltaTime: Gson
) {

    /**
     * For the fields that have a lazy getter, null means "not read yet", so assigning null, as
     * logout does, makes the next getter read preferences again instead of returning a stale
     * value.
     */
    @com.google.gson.annotations.SerializedName("reviewcount")
    private var reviewCount: Int? = null
    @com.google.gson.annotations.SerializedName("performed")
    private var performed: Int? = null
    @com.google.gson.annotations.SerializedName("type")
    private var type: String? = null
    @com.google.gson.annotations.SerializedName("caryear")
    private var carYear: Int? = null
    @com.google.gson.annotations.SerializedName("carcolor")
    private var carColor: String? = null
    @com.google.gson.annotations.SerializedName("cargosnomer")
    private var carPlateNumber: String? = null
    @com.google.gson.annotations.SerializedName("carinfo")
    private var carInfo: String? = null
    @com.google.gson.annotations.SerializedName("carname")
    private var carName: String? = null
    @com.google.gson.annotations.SerializedName("carmodel")
    private var carModel: String? = null
    @com.google.gson.annotations.SerializedName("transport_class_title")
    private var transportClassTitle: String? = null
    /**
     * Filled by getOnlineStatus from the driver autobid preference, default false, and every
     * non-null value set here is also pushed to passengerSubject.
     */
    private var onlineStatus: Boolean? = null
    @com.google.gson.annotations.SerializedName("notifycity")
    private var notifyCity: Boolean = false
    /**
     * Holds 1 for a driver and 2 for a client. updateFromJson maps any other server mode to 0.
     */
    private var profileMode: Int? = null
    private var socialNetworkUserData: SocialNetworkRegistration.UserData? = null
    @com.google.gson.annotations.SerializedName("avatarmedium")
    private var avatarMedium: String? = null
    @com.google.gson.annotations.SerializedName("rating")
    private var rating: Float? = null
    @com.google.gson.annotations.SerializedName("avatarbig")
    private var avatarBig: String? = null
    @com.google.gson.annotations.SerializedName("birthday")
    private var birthday: String? = null
    /**
     * Returns only the in-memory field and never reads preferences, so it stays null in a new
     * instance until setBirthday runs.
     */
    val birthDate: String?
        get() = birthday
    /**
     * Cached copy of the JSON that setSelectedPayment stores. getSelectedPayment reads that JSON
     * back when this is null.
     */
    private var selectedPayment: PaymentInfoData? = null
    @com.google.gson.annotations.SerializedName("username")
    private var username: String? = null
    @com.google.gson.annotations.SerializedName("firstname")
    private var firstName: String? = null
    @com.google.gson.annotations.SerializedName("lastname")
    private var lastName: String? = null
    @com.google.gson.annotations.SerializedName("email")
    private var email: String? = null
    private var tariffName: String? = null
    @com.google.gson.annotations.SerializedName("id")
    private var cachedUserId: Long? = null
    @com.google.gson.annotations.SerializedName("city")
    private var city: CityData? = null
    /**
     * Holds the stored phone. Unlike the other caches, getInviteCode reloads it when it is blank
     * as well as when it is null.
     */
    private var cachedInviteCode: String? = null
    @com.google.gson.annotations.SerializedName("is_courier")
    private var courier: Boolean? = null
    /**
     * getAvailable defaults this to true when nothing is stored, while getActiveFlag defaults its
     * field to false.
     */
    private var available: Boolean? = null
    private var activeFlag: Boolean? = null
    @com.google.gson.annotations.SerializedName("created")
    private var created: String? = null
    /**
     * Set only by updateFromJson and never persisted, so a fresh instance reports 0 until a
     * profile response arrives. A response without the key also resets it to 0.
     */
    @com.google.gson.annotations.SerializedName("avatar_check_status")
    private var avatarCheckStatus: Int = 0
    @com.google.gson.annotations.SerializedName("avatar_check_message")
    private var avatarCheckMessage: String? = null
    /**
     * Null until the first getAuthToken. Once any value, even an empty one, is cached, preferences
     * are not read again until logout sets this back to null.
     */
    private var cachedAuthToken: String? = null
    private var passportId: String? = null
    private var secondaryRating: Float? = null
    /**
     * Maps city id to its paid-till date, as produced by parsePaidTill. Null means the stored JSON
     * has not been parsed in this instance yet.
     */
    private var paidTillByCity: SparseArray<Date?>? = null
    @com.google.gson.annotations.SerializedName("order_conveyor")
    private var orderConveyor: Boolean? = null
    /**
     * Null both before loading and when nothing is stored, so in the second case isFieldDisabled
     * reads preferences again on every call.
     */
    @com.google.gson.annotations.SerializedName("disabled_fields")
    private var disabledFields: Array<String>? = null
    @com.google.gson.annotations.SerializedName("disabled_fields_text")
    private var disabledFieldsText: String? = null
    @com.google.gson.annotations.SerializedName("payment_info")
    private var paymentInfoList: List<PaymentInfoData>? = null
    @com.google.gson.annotations.SerializedName("passenger")
    private var passengerProfile: PassengerProfile? = null
    @com.google.gson.annotations.SerializedName("driver")
    private var driverProfile: DriverProfile? = null
    @com.google.gson.annotations.SerializedName("registration_steps")
    private var registrationSteps: List<RegistrationStepData>? = null
    private var socialNetworkRegistration: SocialNetworkRegistration? = null
    private var socialNetworkRegistrationDialog: SocialNetworkRegistration.Dialog? = null
    @com.google.gson.annotations.SerializedName("swrveMarketingPushEnabled")
    private var marketingPushEnabled: Boolean? = null
    @com.google.gson.annotations.SerializedName("courier_orders")
    private var courierOrders: Boolean? = null
    @com.google.gson.annotations.SerializedName("notifyintercity")
    private var notifyIntercity: Boolean? = null
    @com.google.gson.annotations.SerializedName("avataricon")
    private var avatarIcon: String? = null
    @com.google.gson.annotations.SerializedName("gender")
    private var gender: Int? = null
    /**
     * The JvmName annotations rename the property accessors so they do not clash on the JVM with
     * the explicit getRatingCount and setRatingCount declared below.
     */
    @com.google.gson.annotations.SerializedName("ratingcount")
    var ratingCount: Int? = null
        @JvmName("ratingCountOrLoad") get() {
            // Same lazy fill as getRatingCount: a missing stored count becomes 0, which is
            // non-null and therefore read only once.
            if (field == null) field = preferences.getRatingCount(0)
            return field
        }
        /**
         * The setter is private, so outside code goes through setRatingCount, which also persists
         * the value.
         */
        @JvmName("ratingCountStore") private set
    private val syncDelegate: PlaybackCallback
    private val cloudMessageRegistrationDelegate: TokenCallback
    private val gson: Gson
    private val serverGson: Gson
    private val preferences: UserPreferences
    /**
     * Replays the last city-notification flag to new subscribers. It is seeded in init and updated
     * by setNotifyCity.
     */
    private val driverSubject: BehaviorSubject<Boolean>
    /**
     * Replays the last non-null online status. It is seeded in init only when getOnlineStatus is
     * non-null, and updated by setOnlineStatus.
     */
    private val passengerSubject: BehaviorSubject<Boolean>
    /**
     * Relay that always emits this same instance, so subscribers read current values through the
     * getters rather than from the event itself.
     */
    private val profileSubject: BehaviorRelay<UserProfileStore>
    /**
     * Produces copies of the sub-profiles with the per-order rating applied. It is used only by
     * applyDriverPreferences and applyPassengerPreferences.
     */
    private val ratingUpdater: ProfileRatingUpdater

    fun clearSessionIfLoggedIn() {
        // Runs only when order stats are stored. Dropping both profiles from memory and reading
        // them again reparses the stored JSON and re-applies the saved per-order values before
        // they are cleared.
        if (preferences.hasNewOrderRidesDone()) {
            passengerProfile = null
            driverProfile = null
            getPassengerProfile()
            getDriverProfile()
            preferences.clearOrderStats()
            notifyProfileChanged()
        }
    }

    /**
     * Returns the cached token, or the stored one with an empty-string default, so callers never
     * receive null.
     */
    fun getAuthToken(): String {
        if (cachedAuthToken == null) {
            cachedAuthToken = preferences.getToken("")
        }
        return cachedAuthToken ?: ""
    }

    fun setAuthToken(token: String) {
        cachedAuthToken = token
        preferences.setToken(token)
    }

    /**
     * Lazily reads the stored passport id with an empty-string default. setPassportId replaces
     * both the cache and the stored value.
     */
    fun getPassportId(): String? {
        if (passportId == null) {
            passportId = preferences.getUserPassportId("")
        }
        return passportId
    }

    fun setPassportId(passport_id: String?) {
        passportId = passport_id
        preferences.setUserPassportId(passport_id)
    }

    /**
     * Parses the dialog JSON before storing the raw string. Gson returns null for a null argument,
     * and any parse exception leaves here before the preference is written.
     */
    fun setSocialNetworkRegistrationDialog(json: String?) {
        socialNetworkRegistrationDialog = gson.fromJson(json, SocialNetworkRegistration.Dialog::class.java)
        preferences.setSocialNetworkRegistrationDialogKey(json)
    }

    /**
     * A serialization failure is logged and null is stored instead, so the preference never holds
     * partial JSON. The in-memory value still keeps the object passed in.
     */
    fun setSocialNetworkUserData(socialNetworkUserData: SocialNetworkRegistration.UserData?) {
        this.socialNetworkUserData = socialNetworkUserData
        var jsonData: String? = null
        if (socialNetworkUserData != null) {
            try {
                jsonData = gson.toJson(socialNetworkUserData)
            } catch (ex: Exception) {
                timber.log.Timber.e(ex)
            }
        }
        preferences.setUserAuthSocialNetworkData(jsonData)
    }

    /**
     * Loads the steps lazily. When no steps are stored, hasPendingSteps gets null and the result
     * is false.
     */
    fun hasPendingRegistration(): Boolean {
        return hasPendingSteps(getRegistrationSteps())
    }

    val accessToken: String
        get() = preferences.trackId

    fun setTariffName(tariffName: String?) {
        this.tariffName = tariffName
        preferences.setCountryIso2(tariffName)
    }

    /**
     * Reads the driver autobid preference with default false on first use, so after the first call
     * the result is never null unless setOnlineStatus(null) clears it.
     */
    fun getOnlineStatus(): Boolean? {
        if (onlineStatus == null) {
            onlineStatus = preferences.isDriverAutobid(false)
        }
        return onlineStatus
    }

    /**
     * A null argument only clears the cache: nothing is written or emitted, so the next
     * getOnlineStatus reads preferences again.
     */
    fun setOnlineStatus(onlineStatus: Boolean?) {
        this.onlineStatus = onlineStatus
        if (onlineStatus != null) {
            preferences.setDriverAutobid(onlineStatus)
        }
        if (onlineStatus != null) {
            passengerSubject.onNext(onlineStatus)
        }
    }

    /**
     * Persists only true or false, so null is stored as false. The in-memory field still keeps the
     * null, and getAvailable then reads the stored false.
     */
    fun setAvailable(available: Boolean?) {
        this.available = available
        preferences.setOnTheWayModeToggle(available == true)
    }

    /**
     * Defaults to true when no toggle has been stored.
     */
    fun getAvailable(): Boolean? {
        if (available == null) {
            available = preferences.isOnTheWayModeToggle(true)
        }
        return available
    }

    fun setActiveFlag(activeFlag: Boolean?) {
        this.activeFlag = activeFlag
        preferences.setOnTheWayUserToggle(activeFlag == true)
    }

    /**
     * Defaults to false when no toggle has been stored, unlike getAvailable.
     */
    fun getActiveFlag(): Boolean? {
        if (activeFlag == null) {
            activeFlag = preferences.isOnTheWayUserToggle(false)
        }
        return activeFlag
    }

    fun setTransportClassTitle(transportClassTitle: String?) {
        this.transportClassTitle = transportClassTitle
        preferences.setUserCarClass(transportClassTitle)
    }

    /**
     * An unset title is read as an empty string, so after the first call this returns "" rather
     * than null.
     */
    fun getTransportClassTitle(): String? {
        if (transportClassTitle == null) {
            transportClassTitle = preferences.getUserCarClass("")
        }
        return transportClassTitle
    }

    /** Keeps the stored selection if it is still in the list and usable, otherwise falls back to the first entry. */
    fun refreshSelectedPayment() {
        // Starts from the first entry of the payment list, or PaymentInfoData.EMPTY when the list
        // is missing or empty.
        var info: PaymentInfoData? = getDefaultPaymentInfo()

        if (getSelectedPayment() != null) {
            val selected = getSelectedPayment()
            // A selection without an id is looked up as id 0.
            val newPayment = getPaymentById(selected?.id ?: 0)
            // Example: the stored selection is id 5, and the list holds id 3 and id 5, where id 5
            // is a bank card that is not activated. The check fails, so id 3, the first entry, is
            // selected and stored.
            if (newPayment != null && (!newPayment.isBankCard || newPayment.activated)) {
                info = newPayment
            }
        }
        setSelectedPayment(info)
    }

    private fun getDefaultPaymentInfo(): PaymentInfoData? {
        val list = getPaymentInfoList()
        // An empty list yields PaymentInfoData.EMPTY, not null, so setSelectedPayment stores that
        // placeholder.
        return if (list != null && !list.isEmpty()) list[0] else PaymentInfoData.EMPTY
    }

    fun setCarType(type: String?) {
        this.type = type
        preferences.setDriverType(type)
    }

    val rawCityJson: String?
        get() = preferences.getRegistrationData(null)

    /**
     * Same lazy pattern as the other profile getters: the first call reads preferences with an
     * empty-string default, and the result is cached until a setter or logout replaces it.
     */
    fun getEmail(): String? {
        if (email == null) {
            email = preferences.getUserEmail("")
        }
        return email
    }

    fun setEmail(email: String?) {
        this.email = email
        preferences.setUserEmail(email)
    }

    val cityReputationText: String
        get() {
            // Each city getter goes through getDriverProfile, so the first one parses the stored
            // driver JSON and applies saved per-order values. Missing values fall back to "" for
            // text and 0f for numbers.
            val profile = getDriverProfile()
            return profile?.cityReputationText ?: ""
        }

    val cityReputationValue: Float
        get() {
            val profile = getDriverProfile()
            return profile?.cityReputationValue ?: 0f
        }
    val cityPriorityIcon: String?
        get() = getDriverProfile()?.cityPriorityIcon
    val cityPriorityText: String
        get() {
            val cityPriorityText = getDriverProfile()?.cityPriorityText
            return cityPriorityText ?: ""
        }
    val priorityVersion: Int
        get() = getDriverProfile()?.priorityVersion ?: 1
    val cityReviewText: String
        get() {
            val cityReviewText = getDriverProfile()?.cityReviewText
            return cityReviewText ?: ""
        }
    val cityReviewValue: Float
        get() {
            val profile = getDriverProfile()
            return if (profile != null) profile.cityReviewValue else 0f
        }
    val cityActivityText: String
        get() {
            val cityActivityText = getDriverProfile()?.cityActivityText
            return cityActivityText ?: ""
        }
    val cityActivityValue: Float
        get() {
            val profile = getDriverProfile()
            return profile?.cityActivityValue ?: 0f
        }
    val cityExperienceText: String
        get() {
            val profile = getDriverProfile()
            return profile?.cityExperienceText ?: ""
        }
    val cityExperienceValue: Float
        get() {
            val profile = getDriverProfile()
            return if (profile != null) profile.cityExperienceValue else 0f
        }

    /**
     * Parses the stored city JSON on first use. A parse failure is logged and leaves the field
     * null, so the next call tries to parse again.
     */
    fun getCity(): CityData? {
        if (city == null) {
            val cityJson = preferences.getUserCity("")
            if (!TextUtils.isEmpty(cityJson)) {
                try {
                    city = gson.fromJson(cityJson, CityData::class.java)
                } catch (ex: Exception) {
                    timber.log.Timber.e(ex)
                }
            }
        }
        return city
    }

    fun setCity(city: CityData?) {
        this.city = city
        var cityJson: String? = null
        // The country code is written only when the city has one, so setting a city without a code
        // keeps the previously stored code. A null city stores null JSON.
        if (city != null) {
            cityJson = gson.toJson(city)
            if (city.countryCode != null) {
                preferences.setUserCityCountryCode(city.countryCode)
            }
        }
        preferences.setUserCity(cityJson)
    }

    fun getUserId(): Long? {
        if (cachedUserId == null) {
            cachedUserId = preferences.getUserId(0L)
        }
        return cachedUserId
    }

    fun getFirstName(): String? {
        if (firstName == null) {
            firstName = preferences.getUserFirstName("")
        }
        return firstName
    }

    fun setFirstName(firstName: String?) {
        this.firstName = firstName
        preferences.setUserFirstName(firstName)
    }

    fun getLastName(): String? {
        if (lastName == null) {
            lastName = preferences.getUserLastName("")
        }
        return lastName
    }

    fun setLastName(lastName: String?) {
        this.lastName = lastName
        preferences.setUserLastName(lastName)
    }

    fun isNotifyCity(): Boolean {
        // Reads preferences on every call, so it reflects what setNotifyCity last stored rather
        // than the notifyCity field.
        return preferences.isNotifyCity(false)
    }

    fun setNotifyCity(notifyCity: Boolean) {
        this.notifyCity = notifyCity
        // Also emitted on driverSubject, so subscribers see each change, including the false
        // written by logout.
        preferences.setNotifyCity(notifyCity)
        driverSubject.onNext(notifyCity)
    }

    fun isNotifyIntercity(): Boolean {
        if (notifyIntercity == null) {
            notifyIntercity = preferences.isNotifyIntercity(false)
        }
        // The lazy read defaults to false, so the fallback applies only if preferences gives back
        // null.
        return notifyIntercity ?: false
    }

    fun setNotifyIntercity(notifyIntercity: Boolean) {
        this.notifyIntercity = notifyIntercity
        preferences.setNotifyIntercity(notifyIntercity)
    }

    fun getAvatarCheckStatus(): Int = avatarCheckStatus

    fun getAvatarCheckMessage(): String? = avatarCheckMessage

    fun setGender(gender: Int?) {
        this.gender = gender
        // Null is persisted as 0, while the field keeps null. setCarYear below follows the same
        // rule.
        preferences.setUserGender(gender ?: 0)
    }

    fun setCarYear(carYear: Int?) {
        this.carYear = carYear
        preferences.setUserCarYear(carYear ?: 0)
    }

    fun getCarColor(): String? {
        if (carColor == null) {
            carColor = preferences.getUserCarColor("")
        }
        return carColor
    }

    fun setCarColor(carColor: String?) {
        this.carColor = carColor
        preferences.setUserCarColor(carColor)
    }

    fun getCarModel(): String? {
        if (carModel == null) {
            carModel = preferences.getUserCarModel("")
        }
        return carModel
    }

    fun setCarModel(carModel: String?) {
        this.carModel = carModel
        preferences.setUserCarModel(carModel)
    }

    fun getCarName(): String? {
        if (carName == null) {
            carName = preferences.getUserCarName("")
        }
        return carName
    }

    fun setCarName(carName: String?) {
        this.carName = carName
        preferences.setUserCarName(carName)
    }

    fun getCarPlateNumber(): String? {
        if (carPlateNumber == null) {
            carPlateNumber = preferences.getUserCarGosNomer("")
        }
        return carPlateNumber
    }

    fun setCarPlateNumber(carPlateNumber: String?) {
        this.carPlateNumber = carPlateNumber
        preferences.setUserCarGosNomer(carPlateNumber)
    }

    fun setCarInfo(carInfo: String?) {
        this.carInfo = carInfo
        preferences.setUserCarInfo(carInfo)
    }

    fun setUserId(userId: Long?) {
        this.cachedUserId = userId
        preferences.setUserId(userId)
    }

    fun getUsername(): String? {
        if (username == null) {
            username = preferences.getUserName("")
        }
        return username
    }

    fun setUserName(userName: String?) {
        username = userName
        preferences.setUserName(userName)
    }

    fun getCountryIso2OrDefault(): String? {
        // Reads preferences on every call with no cache. It is the same stored entry that
        // setTariffName writes and getTariffName reads.
        return preferences.getCountryIso2("")
    }

    fun setBirthday(birthday: String?) {
        this.birthday = birthday
        preferences.setUserBirthday(birthday)
    }

    fun setAvatarBig(avatarBigUrl: String?) {
        this.avatarBig = avatarBigUrl
        preferences.setUserAvatarUri(avatarBigUrl)
    }

    fun setAvatarMedium(avatarMediumUrl: String?) {
        this.avatarMedium = avatarMediumUrl
        preferences.setUserAvatarMediumUri(avatarMediumUrl)
    }

    fun setAvatarIcon(avatarIconUrl: String?) {
        this.avatarIcon = avatarIconUrl
        preferences.setUserAvatarIconKey(avatarIconUrl)
    }

    fun setMarker(marker: String?) {
        preferences.setUserCustomDriverMarkerUrl(marker)
    }

    fun setDarkMarker(darkMarker: String?) {
        preferences.setUserCustomDriverDarkMarkerUrl(darkMarker)
    }

    val filterText: String?
        get() = preferences.getUserCustomDriverMarkerUrl("")

    fun getTariffName(): String? {
        if (tariffName == null) {
            tariffName = preferences.getCountryIso2("")
        }
        return tariffName
    }

    fun getInviteCode(): String? {
        val local = this.cachedInviteCode
        // A blank cached value, such as "" after a first read with nothing stored, makes every
        // call read preferences again until a non-blank phone is stored.
        if (local == null || local.isBlank()) {
            cachedInviteCode = preferences.getUserPhone("")
        }
        return cachedInviteCode
    }

    /** The signed-in phone, which the store keeps under the name inviteCode. */
    val phone: String?
        get() = getInviteCode()

    fun setInviteCodeOrNull(inviteCode: String?) {
        // Writes the phone preference. Passing null, as logout does, empties the cache so the next
        // getInviteCode reloads.
        this.cachedInviteCode = inviteCode
        preferences.setUserPhone(inviteCode)
    }

    fun setRegistrationSteps(registrationStepsString: String?) {
        try {
            // An empty or null string clears the steps. A parse exception is logged and leaves
            // both the cached list and the stored string unchanged.
            registrationSteps = if (!TextUtils.isEmpty(registrationStepsString)) {
                val registrationSteps = gson.fromJson(registrationStepsString, Array<RegistrationStepData>::class.java)
                listOf(*registrationSteps)
            } else {
                null
            }
            preferences.setRegistrationSteps(registrationStepsString)
        } catch (ex: Exception) {
            timber.log.Timber.e(ex)
        }
    }

    /** A step is pending unless its completion flag is explicitly true. */
    private fun hasPendingSteps(registrationSteps: List<RegistrationStepData>?): Boolean {
        if (registrationSteps != null) {
            // Destructuring takes the second component of each step as its done flag.
            for ((_, done) in registrationSteps) {
                // Example: flags [true, null] give true at the second step, [true, true] give
                // false, and an empty list gives false.
                if (done == null || !done) return true
            }
        }
        return false
    }

    fun getRegistrationSteps(): List<RegistrationStepData>? {
        if (registrationSteps == null) {
            val steps = preferences.getRegistrationSteps(null)
            if (!TextUtils.isEmpty(steps)) {
                // Unlike setRegistrationSteps, a parse error here is not caught and reaches the
                // caller. An empty stored string leaves the cache null, so the next call reads
                // again.
                val registrationSteps1 = gson.fromJson(steps, Array<RegistrationStepData>::class.java)
                registrationSteps = listOf(*registrationSteps1)
            }
        }
        return registrationSteps
    }

    fun getPaymentInfoList(): List<PaymentInfoData>? {
        if (paymentInfoList == null) {
            // The "[]" default makes the first read yield an empty list rather than null when
            // nothing is stored.
            val infoList = preferences.getPaymentInfoList("[]")
            if (!TextUtils.isEmpty(infoList)) {
                val paymentInfos = gson.fromJson(infoList, Array<PaymentInfoData>::class.java)
                paymentInfoList = listOf(*paymentInfos)
            }
        }
        return paymentInfoList
    }

    fun setPaymentInfoList(paymentInfoListString: String?) {
        try {
            // A parse exception is logged before anything is assigned, so the list, its stored
            // string and the selection all stay as they were.
            paymentInfoList = if (!TextUtils.isEmpty(paymentInfoListString)) {
                val paymentInfos = gson.fromJson(paymentInfoListString, Array<PaymentInfoData>::class.java)
                listOf(*paymentInfos)
            } else {
                null
            }
            preferences.setPaymentInfoList(paymentInfoListString)
            // Runs after the new list is stored so the selection is checked against it: a
            // selection that is no longer listed is replaced by the first entry.
            refreshSelectedPayment()
        } catch (ex: Exception) {
            timber.log.Timber.e(ex)
        }
    }

    fun getPaymentById(id: Int): PaymentInfoData? {
        val paymentInfoList = getPaymentInfoList()
        if (paymentInfoList != null) {
            for (paymentInfo in paymentInfoList) {
                // Returns the first entry whose id matches, so with duplicate ids the later
                // entries are never returned.
                if (paymentInfo != null && paymentInfo.id == id) {
                    return paymentInfo
                }
            }
        }
        return null
    }

    fun isFieldDisabled(field: String): Boolean {
        if (disabledFields == null) {
            val fieldsJson = preferences.getDisabledFields(null)
            if (!TextUtils.isEmpty(fieldsJson)) {
                disabledFields = gson.fromJson(fieldsJson, Array<String>::class.java)
            }
        }
        // With no fields stored, every field counts as enabled.
        val fields = disabledFields ?: return false
        for (disabledField in fields) {
            if (disabledField == field) {
                return true
            }
        }
        return false
    }

    private fun setDisabledFields(disabledFieldsStr: String?) {
        try {
            // An empty or null string clears the set. A parse failure is logged and leaves the old
            // set and the stored string untouched.
            disabledFields = if (!TextUtils.isEmpty(disabledFieldsStr)) {
                gson.fromJson(disabledFieldsStr, Array<String>::class.java)
            } else {
                null
            }
            preferences.setDisabledFields(disabledFieldsStr)
        } catch (ex: Exception) {
            timber.log.Timber.e(ex)
        }
    }

    private fun setDisabledFieldsText(disabledFieldsText: String?) {
        this.disabledFieldsText = disabledFieldsText
        preferences.setDisabledFieldsText(disabledFieldsText)
    }

    fun getDisabledFieldsText(defaultText: String?): String? {
        if (disabledFieldsText == null) {
            disabledFieldsText = preferences.getDisabledFieldsText(null)
        }
        // Example: with a stored text of "" and a defaultText of "Locked", this returns "Locked".
        // Null stored text also returns the default.
        return if (!TextUtils.isEmpty(disabledFieldsText)) disabledFieldsText else defaultText
    }

    fun setProfileMode(profileMode: Int?) {
        this.profileMode = profileMode
        // Null is persisted as 0, the same value updateFromJson uses for an unknown mode.
        preferences.setAppMode(profileMode ?: 0)
    }

    fun getProfileMode(): Int? {
        if (profileMode == null) {
            profileMode = preferences.getAppMode("0")
        }
        return profileMode
    }

    fun isPassenger(): Boolean {
        // Mode 0, as well as an unset mode, counts as neither passenger nor driver.
        return getProfileMode() == 2
    }

    fun isDriver(): Boolean {
        return getProfileMode() == 1
    }

    fun getProfileModeName(): String {
        // Every mode other than 1, including 0 and an unset mode, is named "client".
        return if (isDriver()) "driver" else "client"
    }

    fun getAvatarIcon(): String? {
        if (avatarIcon == null) {
            avatarIcon = preferences.getUserAvatarIconKey("")
        }
        return avatarIcon
    }

    fun getAvatarMedium(): String? {
        if (avatarMedium == null) {
            avatarMedium = preferences.getUserAvatarMediumUri("")
        }
        return avatarMedium
    }

    fun getAvatarBig(): String? {
        if (avatarBig == null) {
            avatarBig = preferences.getUserAvatarUri("")
        }
        return avatarBig
    }

    private fun getDriverProfile(): DriverProfile? {
        if (driverProfile == null) {
            // With no stored JSON, the default "{}" is parsed. Saved per-order values are applied
            // right after parsing, so callers always see the adjusted profile.
            val driverJson = preferences.getDriverProfileKey("{}")
            driverProfile = serverGson.fromJson(driverJson, DriverProfile::class.java)
            applyDriverPreferences()
        }
        return driverProfile
    }

    private fun loadDriverProfile(driverJson: String) {
        // Applies saved per-order values before storing the raw server JSON. The stored copy
        // therefore stays unadjusted, and every later reload applies those values again.
        driverProfile = serverGson.fromJson(driverJson, DriverProfile::class.java)
        applyDriverPreferences()
        preferences.setDriverProfileKey(driverJson)
    }

    private fun setPaidTill(paidTillString: String?) {
        // The in-memory map is replaced before the raw string is stored, so a malformed string
        // still gets stored even though parsePaidTill logs an error.
        paidTillByCity = parsePaidTill(paidTillString)
        preferences.setPaidTill(paidTillString)
    }

    /** Parses a JSON object of city id to paid-till date. */
    private fun parsePaidTill(paidTillString: String?): SparseArray<Date?> {
        val paidByCity = SparseArray<Date?>()
        if (paidTillString != null) {
            try {
                // Each key is turned into an int city id and each value into a date through
                // DateUtils. On a JSONException, the entries parsed so far are kept and the
                // partial map is returned.
                val json = JSONObject(paidTillString)
                val it: Iterator<String> = json.keys()
                while (it.hasNext()) {
                    val key = it.next()
                    paidByCity.put(DateUtils.parseRoundedInt(key), DateUtils.parseOrDefault(json.getString(key)))
                }
            } catch (ex: JSONException) {
                timber.log.Timber.e(ex)
            }
        }
        return paidByCity
    }

    fun getPaidTill(cityId: Int): Date? {
        if (paidTillByCity == null) {
            // The "{}" default yields an empty map. A city id that is not in the map returns null
            // from SparseArray.get.
            val paidTillString = preferences.getPaidTill("{}")
            paidTillByCity = parsePaidTill(paidTillString)
        }
        return paidTillByCity?.get(cityId)
    }

    fun getRatingRange(): Float {
        // Both sub-profiles are loaded on every call, even though only the one matching the mode
        // is used.
        val appMode = getProfileMode()
        val client = getPassengerProfile()
        val driver = getDriverProfile()
        // Example: in mode 1 with a driver profile, the driver's city rating is returned. Mode 2
        // uses the passenger's city rating, and mode 0 or a missing profile gives 0f.
        return when {
            appMode == 1 && driver != null -> driver.cityRating
            appMode == 2 && client != null -> client.getCityRating()
            else -> 0f
        }
    }

    val performedCount: Int
        get() {
            var res = 0
            val appMode = getProfileMode()
            val client = getPassengerProfile()
            // A driver uses the stored performed count, which applyDriverPreferences may have
            // replaced, while a client uses the passenger profile's completed city orders. Any
            // other mode yields 0.
            if (appMode == 1) {
                res = getPerformed() ?: 0
            } else if (appMode == 2 && client != null) {
                res = client.getCityOrderCompleted()
            }
            return res
        }

    fun getPerformed(): Int? {
        if (performed == null) {
            performed = preferences.getPerformed(0)
        }
        return performed
    }

    fun setPerformedCount(performedCount: Int?) {
        performed = performedCount
        // Example: null becomes 0 and marks a new driver, while 3 stores 3 and clears the
        // new-driver flag.
        val count = performedCount ?: 0
        preferences.setPerformed(count)
        preferences.setNewDriver(count <= 0)
    }

    fun getRatingCount(): Int? {
        // Lazily fills from preferences with default 0, the same way the ratingCount property
        // getter does.
        if (ratingCount == null) {
            ratingCount = preferences.getRatingCount(0)
        }
        return ratingCount
    }

    fun setRatingCount(ratingCount: Int?) {
        this.ratingCount = ratingCount
        preferences.setRatingCount(ratingCount ?: 0)
    }

    fun setReviewCount(reviewCount: Int?) {
        this.reviewCount = reviewCount
        preferences.setReviewCount(reviewCount ?: 0)
    }

    fun setRating(rating: Float?) {
        this.rating = rating
        preferences.setRating(rating ?: 0f)
    }

    fun setSecondaryRating(rating1: Float) {
        // Kept in memory and stored separately from rating. There is no getter here, and logout
        // resets only the in-memory copy.
        secondaryRating = rating1
        preferences.setRatingAlt(rating1)
    }

    fun getSelectedPayment(): PaymentInfoData? {
        if (selectedPayment == null) {
            val selectedJson = preferences.getSelectedPaymentInfoKey(null)
            // A missing key passes null to Gson, which returns null, so the cache stays null and
            // the next call reads again.
            selectedPayment = gson.fromJson(selectedJson, PaymentInfoData::class.java)
        }
        return selectedPayment
    }

    fun setSelectedPayment(paymentInfo: PaymentInfoData?) {
        selectedPayment = paymentInfo
        // Gson turns a null argument into the JSON text null, which reads back as a null
        // selection.
        val selPaymentJson = gson.toJson(paymentInfo)
        preferences.setSelectedPaymentInfoKey(selPaymentJson)
    }

    private fun setIsCourier(isCourier: Boolean?) {
        this.courier = isCourier
        preferences.setUserCourier(isCourier == true)
    }

    fun isCourier(): Boolean? {
        if (courier == null) {
            // Defaults to false. setIsCourier stores null as false while keeping null in memory.
            courier = preferences.isUserCourier(false)
        }
        return courier
    }

    fun isMarketingPushEnabled(): Boolean {
        if (marketingPushEnabled == null) {
            // Defaults to true, unlike most other flags here. isOrderConveyor below also defaults
            // to true.
            marketingPushEnabled = preferences.isNotifyMarketingPush(true)
        }
        return marketingPushEnabled ?: true
    }

    fun setMarketingPushEnabled(marketingPushEnabled: Boolean) {
        this.marketingPushEnabled = marketingPushEnabled
        preferences.setNotifyMarketingPush(marketingPushEnabled)
    }

    fun setPushSoundEnabled(enabled: Boolean) {
        preferences.setNewDriver(enabled)
    }

    fun setNewPassenger(newPassenger: Boolean) {
        preferences.setNewPassenger(newPassenger)
    }

    fun isNewDriver(): Boolean {
        return preferences.isNewDriver()
    }

    fun isNewPassenger(): Boolean {
        return preferences.isNewPassenger()
    }

    fun isNewbiePassenger(): Boolean {
        val client = getPassengerProfile()
        val appMode = getProfileMode()
        // True only in mode 2, with a passenger profile that reports the newbie rank.
        return appMode == 2 && client != null && client.isNewbieRankPassenger()
    }

    fun isOrderConveyor(): Boolean {
        if (orderConveyor == null) {
            orderConveyor = preferences.isOrderConveyor(true)
        }
        return orderConveyor ?: true
    }

    fun setOrderConveyor(orderConveyor: Boolean) {
        this.orderConveyor = orderConveyor
        preferences.setOrderConveyor(orderConveyor)
    }

    fun setCourierOrders(courierOrders: Boolean?) {
        this.courierOrders = courierOrders
        preferences.setCourierOrders(courierOrders == true)
    }

    fun setCreated(created: String?) {
        this.created = created
        preferences.setUserCreated(created)
    }

    fun setTrackId(trackId: String) {
        preferences.trackId = trackId
    }

    /** Logged in means a token, a user name and a city with a valid id are present. */
    fun isAuthorized(): Boolean {
        // The token and user name must be non-empty, and the city must load and have a
        // non-negative id. For example, a city with id -1 returns false.
        if (!TextUtils.isEmpty(getAuthToken()) && !TextUtils.isEmpty(getUsername()) && getCity() != null) {
            val place: PlaceData? = getCity()
            val id = place?.id
            if (id!! >= 0) {
                return true
            }
        }
        return false
    }

    /**
     * Each subject is exposed as a read-only Observable, so only this store can emit on it.
     */
    fun getDriverSubject(): Observable<Boolean> = driverSubject

    fun getPassengerSubject(): Observable<Boolean> = passengerSubject

    fun getProfileSubject(): Observable<UserProfileStore> = profileSubject

    fun getSocialNetworkUserData(): SocialNetworkRegistration.UserData? {
        if (socialNetworkUserData == null) {
            // A stored value that fails to parse is logged and leaves the cache null, so the next
            // call tries again.
            val userData = preferences.getUserAuthSocialNetworkData()
            if (!TextUtils.isEmpty(userData)) {
                try {
                    socialNetworkUserData = gson.fromJson(userData, SocialNetworkRegistration.UserData::class.java)
                } catch (ex: Exception) {
                    timber.log.Timber.e(ex)
                }
            }
        }
        return socialNetworkUserData
    }

    fun updateFromJson(json: JSONObject) {
        try {
            // Without a "profile" object, only "vars" is read, but the sync call and the profile
            // notification still run.
            if (json.has("profile")) {
                val profile = json.getJSONObject("profile")

                if (profile.has("mode")) {
                    // Example: "Driver" maps to 1 and "client" to 2 because the comparison ignores
                    // case. Null or any other text maps to 0.
                    val mode = DateUtils.nullIfNullString(profile.getString("mode"))
                    val appMode = when {
                        "driver".equals(mode, ignoreCase = true) -> 1
                        "client".equals(mode, ignoreCase = true) -> 2
                        else -> 0
                    }
                    setProfileMode(appMode)
                }

                if (profile.has("id")) {
                    setUserId(DateUtils.parseLong(profile.getString("id")))
                }
                if (profile.has("username")) {
                    setUserName(DateUtils.nullIfNullString(profile.getString("username")))
                }
                if (profile.has("firstname")) {
                    setFirstName(DateUtils.nullIfNullString(profile.getString("firstname")))
                }
                if (profile.has("lastname")) {
                    setLastName(DateUtils.nullIfNullString(profile.getString("lastname")))
                }
                if (profile.has("gender")) {
                    setGender(DateUtils.parseRoundedInt(profile.getString("gender")))
                }
                if (profile.has("city")) {
                    // A malformed city is logged here so the remaining keys are still processed.
                    try {
                        setCity(CityData(profile.getJSONObject("city")))
                    } catch (ex: JSONException) {
                        timber.log.Timber.e(ex)
                    }
                }
                if (profile.has("birthday")) {
                    setBirthday(DateUtils.nullIfNullString(profile.getString("birthday")))
                }
                if (profile.has("email")) {
                    setEmail(DateUtils.nullIfNullString(profile.getString("email")))
                }
                if (profile.has("passport_id")) {
                    setPassportId(DateUtils.nullIfNullString(profile.getString("passport_id")))
                }
                if (profile.has("carname")) {
                    setCarName(DateUtils.nullIfNullString(profile.getString("carname")))
                }
                if (profile.has("transport_info") && !profile.isNull("transport_info")) {
                    try {
                        // Only the class title is taken from transport_info. If the object cannot
                        // be read, the title is cleared instead of the stale one being kept.
                        val transportInfoObject = profile.getJSONObject("transport_info")
                        if (transportInfoObject.has("transport_class_title")) {
                            setTransportClassTitle(DateUtils.nullIfNullString(transportInfoObject.getString("transport_class_title")))
                        }
                    } catch (ex: JSONException) {
                        setTransportClassTitle(null)
                        timber.log.Timber.e(ex)
                    }

                }
                if (profile.has("carmodel")) {
                    setCarModel(DateUtils.nullIfNullString(profile.getString("carmodel")))
                }
                if (profile.has("caryear")) {
                    setCarYear(DateUtils.parseRoundedInt(profile.getString("caryear")))
                }
                if (profile.has("carcolor")) {
                    setCarColor(DateUtils.nullIfNullString(profile.getString("carcolor")))
                }
                if (profile.has("cargosnomer")) {
                    setCarPlateNumber(DateUtils.nullIfNullString(profile.getString("cargosnomer")))
                }
                if (profile.has("carinfo")) {
                    setCarInfo(DateUtils.nullIfNullString(profile.getString("carinfo")))
                }
                if (profile.has("marker")) {
                    setMarker(DateUtils.nullIfNullString(profile.getString("marker")))
                }
                if (profile.has("dark_marker")) {
                    setDarkMarker(DateUtils.nullIfNullString(profile.getString("dark_marker")))
                }
                if (profile.has("avatarbig")) {
                    setAvatarBig(DateUtils.nullIfNullString(profile.getString("avatarbig")))
                }
                if (profile.has("avatarmedium")) {
                    setAvatarMedium(DateUtils.nullIfNullString(profile.getString("avatarmedium")))
                }
                if (profile.has("avataricon")) {
                    setAvatarIcon(DateUtils.nullIfNullString(profile.getString("avataricon")))
                }
                if (profile.has("type")) {
                    setCarType(DateUtils.nullIfNullString(profile.getString("type")))
                }
                if (profile.has("performed")) {
                    // The performed count is set before the driver profile loads. If a saved
                    // driver ride count exists, applyDriverPreferences inside loadDriverProfile
                    // overwrites this value.
                    setPerformedCount(DateUtils.parseRoundedInt(profile.getString("performed")))
                }
                if (profile.has("ratingcount")) {
                    setRatingCount(DateUtils.parseRoundedInt(profile.getString("ratingcount")))
                }
                if (profile.has("reviewcount")) {
                    setReviewCount(DateUtils.parseRoundedInt(profile.getString("reviewcount")))
                }
                if (profile.has("rating")) {
                    setRating(DateUtils.parseFloat(profile.getString("rating")))
                }
                if (profile.has("rating1")) {
                    setSecondaryRating(DateUtils.parseFloat(profile.getString("rating1")))
                }
                if (profile.has("paidtill")) {
                    // The string is parsed into the per-city map at once and also stored raw for
                    // later instances.
                    setPaidTill(DateUtils.nullIfNullString(profile.getString("paidtill")))
                }
                if (profile.has("notifycity")) {
                    setNotifyCity(DateUtils.parseBoolean(profile.getString("notifycity")))
                }
                if (profile.has("notifyintercity")) {
                    setNotifyIntercity(DateUtils.parseBoolean(profile.getString("notifyintercity")))
                }
                if (profile.has("swrveMarketingPushEnabled")) {
                    setMarketingPushEnabled(DateUtils.parseBoolean(profile.getString("swrveMarketingPushEnabled")))
                }
                if (profile.has("disabled_fields")) {
                    // A missing key clears the disabled fields rather than keeping the old ones.
                    setDisabledFields(DateUtils.nullIfNullString(profile.getString("disabled_fields")))
                } else {
                    setDisabledFields(null)
                }
                // optString with a null default means a missing key clears the stored text on
                // every update.
                setDisabledFieldsText(DateUtils.nullIfNullString(profile.optString("disabled_fields_text", null)))
                if (profile.has("payment_info")) {
                    // Setting the list also refreshes the selected payment, as setPaymentInfoList
                    // does.
                    setPaymentInfoList(DateUtils.nullIfNullString(profile.getString("payment_info")))
                }
                if (profile.has("passenger")) {
                    val passengerJson = profile.getString("passenger")
                    // Stores the raw passenger JSON, applies saved passenger values and updates
                    // the new-passenger flag.
                    loadPassengerProfile(passengerJson)
                }
                if (profile.has("driver")) {
                    val driverJson = profile.getString("driver")
                    // Parsed with the server-time Gson, like the passenger profile above.
                    loadDriverProfile(driverJson)
                }
                if (profile.has("order_conveyor")) {
                    setOrderConveyor(DateUtils.parseBoolean(profile.getString("order_conveyor")))
                }
                // Always written, so a response without steps clears any pending registration
                // steps.
                setRegistrationSteps(DateUtils.nullIfNullString(profile.optString("registration_steps", null)))
                if (profile.has("social_network_registration")) {
                    val socialNetworkRegistrationJson = profile.getJSONObject("social_network_registration")
                    if (socialNetworkRegistrationJson.has("dialog")) {
                        setSocialNetworkRegistrationDialog(DateUtils.nullIfNullString(socialNetworkRegistrationJson.getString("dialog")))
                        // The dialog is stored under its own key and then removed, so the stored
                        // registration object holds only the remaining keys. Note that this
                        // mutates the caller's JSON.
                        socialNetworkRegistrationJson.remove("dialog")
                    }
                    setSocialNetworkRegistration(DateUtils.nullIfNullString(socialNetworkRegistrationJson.toString()))
                } else {
                    // A response without this object clears the registration, but it does not
                    // reset the dialog.
                    setSocialNetworkRegistration(null)
                }
                if (profile.has("is_courier")) {
                    setIsCourier(profile.getBoolean("is_courier"))
                }
                if (profile.has("courier_orders")) {
                    setCourierOrders(profile.getBoolean("courier_orders"))
                }
                if (profile.has("created")) {
                    setCreated(profile.getString("created"))
                }
                // Resets to 0 whenever the key is absent, while the message keeps its old value
                // when its key is absent.
                avatarCheckStatus = if (profile.has("avatar_check_status")) profile.getInt("avatar_check_status") else 0
                if (profile.has("avatar_check_message")) {
                    avatarCheckMessage = profile.getString("avatar_check_message")
                }
            }
            if (json.has("vars")) {
                val vars = json.getJSONObject("vars")
                if (vars.has("regid")) {
                    // Hands the regid value to the token delegate. Nothing from vars is stored in
                    // this store.
                    cloudMessageRegistrationDelegate.onToken(vars.getString("regid"))
                }
            }
        } catch (ex: JSONException) {
            // A JSONException anywhere above stops the remaining keys, but the keys already
            // applied stay stored.
            timber.log.Timber.e(ex)
        }

        // Both calls run after every update, including one that failed partway, so subscribers
        // always get a notification.
        syncWithDelegate()
        notifyProfileChanged()
    }

    private fun setSocialNetworkRegistration(socialNetworkRegistrationString: String?) {
        try {
            if (!TextUtils.isEmpty(socialNetworkRegistrationString)) {
                // Only JsonParseException is caught. On that error the previous registration stays
                // in memory. This value is never written to preferences.
                socialNetworkRegistration = gson.fromJson(socialNetworkRegistrationString, SocialNetworkRegistration::class.java)
            } else {
                socialNetworkRegistration = null
            }
        } catch (ex: JsonParseException) {
            timber.log.Timber.e(ex)
        }
    }

    /** Applies the ride count and rating saved after the last driver order, if any. */
    private fun applyDriverPreferences() {
        try {
            // -1 means no driver order values are saved. clearSessionIfLoggedIn removes them after
            // they have been applied.
            val driverDone = preferences.getNewOrderDriverRidesDone(-1L)
            if (driverDone != -1L) {
                val driverRating = preferences.getNewOrderDriverRating(0F)
                val profile = driverProfile
                // The profile is replaced by the copy that ratingUpdater returns, and a null
                // profile stays null.
                driverProfile = if (profile != null) ratingUpdater.withDriverRating(profile, driverRating) else null
                // Also overwrites the stored performed count and the new-driver flag with the
                // saved ride count. For example, 0 saved rides marks a new driver.
                setPerformedCount(driverDone.toInt())
            }
        } catch (ex: Throwable) {
            // Any Throwable is logged, so a failure here never prevents the profile from loading.
            timber.log.Timber.e(ex)
        }
    }

    /** Applies the ride count and rating saved after the last passenger order, if any. */
    private fun applyPassengerPreferences() {
        try {
            val passengerDone = preferences.getNewOrderPassengerRidesDone(-1L)
            // Same -1 sentinel as the driver case. The passenger copy takes both the rating and
            // the ride count.
            if (passengerDone != -1L) {
                val passengerRating = preferences.getNewOrderPassengerRating(0F)
                val profile = passengerProfile
                passengerProfile = if (profile != null) ratingUpdater.withPassengerRating(profile, passengerRating, passengerDone) else null
            }
        } catch (ex: Throwable) {
            timber.log.Timber.e(ex)
        }
    }

    private fun getPassengerProfile(): PassengerProfile? {
        if (passengerProfile == null) {
            // With nothing stored, "{}" is parsed. Saved per-order values are applied right after,
            // as with the driver profile.
            val passengerJson = preferences.getPassengerProfileKey("{}")
            passengerProfile = serverGson.fromJson(passengerJson, PassengerProfile::class.java)
            applyPassengerPreferences()
        }
        return passengerProfile
    }

    private fun loadPassengerProfile(passengerJson: String) {
        val profile = serverGson.fromJson(passengerJson, PassengerProfile::class.java)
        passengerProfile = profile
        // Computed from the server's completed-order count before saved values are applied, so the
        // new-passenger flag ignores them. A null profile counts as not new.
        val isNewPassenger = profile != null && profile.getCityOrderCompleted() <= 0
        applyPassengerPreferences()
        // The raw JSON is stored after the in-memory profile is adjusted, so later reloads apply
        // the saved values again.
        preferences.setPassengerProfileKey(passengerJson)
        preferences.setNewPassenger(isNewPassenger)
    }

    fun logout() {
        // Clears preferences first. The setters below then write their own null, 0 or false values
        // back, so those keys hold defaults rather than being absent.
        preferences.clear()
        setTariffName(null)
        // Reset directly so the next getAuthToken reads the now-cleared preference.
        cachedAuthToken = null
        setInviteCodeOrNull(null)
        setUserName(null)
        setFirstName(null)
        setLastName(null)
        setEmail(null)
        setAvatarBig(null)
        setAvatarMedium(null)
        setAvatarIcon(null)
        setBirthday(null)
        setCarName(null)
        setCarModel(null)
        setTransportClassTitle(null)
        setCarColor(null)
        setCarPlateNumber(null)
        setCarInfo(null)
        setCarType(null)
        setUserId(null)
        setCarYear(null)
        setGender(null)
        setProfileMode(null)
        setPerformedCount(null)
        setRatingCount(null)
        setReviewCount(null)
        setRating(null)
        // Fields reset directly, without a setter, are read again from the cleared preferences on
        // their next lazy access.
        secondaryRating = null
        paidTillByCity = null
        // Emits false on driverSubject, so city-notification subscribers see the logout.
        setNotifyCity(false)
        notifyIntercity = null
        marketingPushEnabled = null
        orderConveyor = null
        setCity(null)
        disabledFields = null
        disabledFieldsText = null
        paymentInfoList = null
        setSelectedPayment(null)
        passengerProfile = null
        driverProfile = null
        registrationSteps = null
        socialNetworkRegistration = null
        socialNetworkRegistrationDialog = null
        setSocialNetworkUserData(null)
        passportId = null
        setCourierOrders(null)
        // Null only clears the cached status: passengerSubject receives nothing and keeps its last
        // value.
        setOnlineStatus(null)
    }

    fun notifyProfileChanged() {
        // Pushes the same instance each time. BehaviorRelay replays it to late subscribers, who
        // read current values through the getters.
        profileSubject.accept(this)
    }

    private fun syncWithDelegate() {
        // Called once at the end of every updateFromJson, after all keys have been stored.
        syncDelegate.onStop()
    }

    init {
        this.syncDelegate = syncDelegate
        cloudMessageRegistrationDelegate = cloudMessageRegistrationIntentServiceDelegate
        this.gson = gson
        serverGson = gsonWithServerDeltaTime
        preferences = UserPreferences.getInstance(context)
        driverSubject = BehaviorSubject.create()
        passengerSubject = BehaviorSubject.create()
        // Migration runs before the first preference reads below, so the initial notify-city and
        // online-status emissions use migrated values.
        preferencesVersionCheckHelperDelegate.migrate()
        driverSubject.onNext(isNotifyCity())
        // The online status is emitted only when non-null. Because getOnlineStatus defaults to
        // false, a value is normally emitted here.
        val passenger = getOnlineStatus()
        if (passenger != null) {
            passengerSubject.onNext(passenger)
        }
        // Created with this instance as its first value, so subscribers get the store at once,
        // even before any update.
        profileSubject = BehaviorRelay.createDefault(this)
        ratingUpdater = ProfileRatingUpdater()
    }

    /** The driver's middle name from the profile; DriverActivity's profile check requires it. */
    @com.google.gson.annotations.SerializedName("middlename")
    var middleName: String? = null
        private set

    /** No profile field holds a car icon for Android Go devices; callers then use the usual car icon. */
    fun getAndroidGoCarIconUrl(): String? = null
}
