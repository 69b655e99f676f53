/*
 * Stores a user's profile, vehicle, registration progress, order statistics, notification flags
 * and app mode as key-value pairs in one private SharedPreferences file named UserPreferences,
 * which the init block opens. Each getter reads one key and returns the caller's default only when
 * that key is absent. Each setter opens an editor, writes one key and calls apply, so the change
 * is visible in memory at once and reaches disk in the background. A few methods act on several
 * keys in a single edit, and clear wipes the whole file. Callers outside the class get instances
 * through the Factory companion, because the constructor is private.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The constructor is private, so outside code must go through Factory.getInstance; the context is
 * used only in init to open the preferences file.
 */
class UserPreferences private constructor(context: Context) {
    /**
     * This is assigned in the init block at the end of the class; no property initializer above
     * reads it, so that later assignment comes before any use.
     */
    private val preferences: SharedPreferences
    /**
     * This property has no backing field and goes straight to the PREF_TRACK_ID key; a missing key
     * reads as an empty string, and the elvis turns the nullable platform return into a non-null
     * String.
     */
    var trackId: String
        get() = preferences.getString("PREF_TRACK_ID", "") ?: ""
        set(trackId) {
            preferences.edit().putString("PREF_TRACK_ID", trackId).apply()
        }

    /**
     * After setUserAvatarUri(null) the key holds an empty string rather than being absent, so this
     * returns "" and not defaultValue.
     */
    fun getUserAvatarUri(defaultValue: String?): String? {
        return preferences.getString("user_avatar_uri", defaultValue)
    }

    fun setUserAvatarUri(userAvatarUri: String?) {
        val editor = preferences.edit()
        // A null is stored as an empty string, so the key still exists afterwards and later reads
        // never fall back to a default.
        editor.putString("user_avatar_uri", userAvatarUri ?: "")
        editor.apply()
    }

    fun getUserAvatarMediumUri(defaultValue: String?): String? {
        return preferences.getString("user_avatar_medium_uri", defaultValue)
    }

    fun setUserAvatarMediumUri(userAvatarMediumUri: String?) {
        val editor = preferences.edit()
        // Like the other avatar setter, this writes null as "", so getUserAvatarMediumUri then
        // returns "" instead of its default.
        editor.putString("user_avatar_medium_uri", userAvatarMediumUri?:"")
        editor.apply()
    }

    // A null city removes the stored value instead of writing null
    fun setUserCity(city: String?) {
        val editor = preferences.edit()
        if (city != null) {
            editor.putString("user_city", city)
        } else {
            // Removing the key makes getUserCity return whatever default its caller passes.
            editor.remove("user_city")
        }
        editor.apply()
    }

    fun getCountryIso2(defaultValue:String?):String?{
        return preferences.getString("country_iso2", defaultValue);
    }

    fun setCountryIso2(value:String?){
        // Unlike the avatar setters, this passes null straight to putString, and SharedPreferences
        // treats a null string value as removing the key.
        preferences.edit().putString("country_iso2", value).apply();
    }
    
    fun removeCountryIso3() {
        // The contains check avoids opening an editor and scheduling a disk write when the key is
        // already gone.
        if (preferences.contains("country_iso3")){
            preferences.edit()
                .remove("country_iso3")
                .apply();
        }
    }

    fun removeDriverTollCostDialogShowCount() {
        // This has the same guard as removeCountryIso3, so calling it repeatedly costs nothing
        // once the key is absent.
        if (preferences.contains("driver_toll_cost_dialog_show_count")){
            preferences.edit()
                .remove("driver_toll_cost_dialog_show_count")
                .apply();
        }
    }

    fun getUserPopularRoutes(defValue:String):String{
        // Because defValue is non-null, the elvis guarantees a non-null result, and a missing key
        // yields defValue.
        return preferences.getString("user_popular_routes", defValue) ?: defValue;
    }
    fun setUserPopularRoutes(value:String?){
        val editor = preferences.edit()
        // A null value removes the key, so the next getUserPopularRoutes call returns its
        // defValue.
        editor.putString("user_popular_routes",value)
        editor.apply()
    }

    fun getUserCity(defaultValue:String?):String?{
        return preferences.getString("user_city", defaultValue);
    }

    fun getUserCityCountryCode(defaultValue:String?):String?{
        return preferences.getString("user_city_country_code", defaultValue);
    }
    fun setUserCityCountryCode(value:String?){
        preferences.edit().putString("user_city_country_code", value).apply();
    }

    fun getUserId(defaultValue: Long): Long {
        return preferences.getLong("user_id", defaultValue)
    }

    fun setUserId(value: Long?) {
        val editor = preferences.edit()
        // A null id is written as 0, so the key exists afterwards and getUserId returns 0 rather
        // than the caller's default.
        editor.putLong("user_id", value ?: 0L)
        editor.apply()
    }

    fun getUserName(defaultValue: String?): String? {
        return preferences.getString("user_name", defaultValue)
    }

    fun setUserName(value: String?) {
        val editor = preferences.edit()
        editor.putString("user_name", value)
        editor.apply()
    }

    fun getUserAuthSocialNetworkData(): String? {
        // The default is fixed to "", so an absent key gives an empty string and callers cannot
        // choose another fallback.
        return preferences.getString("user_auth_social_network_data", "")
    }

    fun setUserAuthSocialNetworkData(value: String?) {
        val editor = preferences.edit()
        editor.putString("user_auth_social_network_data", value)
        editor.apply()
    }

    fun getUserPassportId(defaultValue: String?): String? {
        return preferences.getString("user_passport_id", defaultValue)
    }

    fun setUserPassportId(value: String?) {
        preferences.edit().putString("user_passport_id", value).apply()
    }

    fun getUserEmail(defaultValue: String?): String? {
        return preferences.getString("user_email", defaultValue)
    }

    fun setUserEmail(value: String?) {
        preferences.edit().putString("user_email", value).apply()
    }

    fun getUserPhone(defaultValue: String?): String? {
        return preferences.getString("user_phone", defaultValue)
    }

    fun isShowNotifyIntercity(defaultValue: Boolean): Boolean {
        // This key is separate from notify_intercity, which isNotifyIntercity reads, so the two
        // flags can differ.
        return preferences.getBoolean("show_notify_intercity", defaultValue)
    }

    fun setShowNotifyIntercity(value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("show_notify_intercity", value)
        editor.apply()
    }

    fun setUserPhone(value: String?) {
        val editor = preferences.edit()
        editor.putString("user_phone", value)
        editor.apply()
    }

    fun getUserFirstName(defaultValue: String?): String? {
        return preferences.getString("user_first_name", defaultValue)
    }

    fun setUserFirstName(value: String?) {
        preferences.edit().putString("user_first_name", value).apply()
    }

    fun getUserLastName(defaultValue: String?): String? {
        return preferences.getString("user_last_name", defaultValue)
    }

    fun setUserLastName(value: String?) {
        preferences.edit().putString("user_last_name", value).apply()
    }

    fun isNotifyMarketingPush(defaultValue: Boolean): Boolean {
        return preferences.getBoolean("notify_marketing_push", defaultValue)
    }

    fun setNotifyMarketingPush(value: Boolean) {
        preferences.edit().putBoolean("notify_marketing_push", value).apply()
    }

    fun isNewPassenger(): Boolean {
        // The fixed default false means a fresh install, or a file after clear, reports false
        // until setNewPassenger(true) is called.
        return preferences.getBoolean("NEW_PASSENGER", false)
    }

    fun setNewPassenger(value: Boolean) {
        preferences.edit().putBoolean("NEW_PASSENGER", value).apply()
    }

    fun isNewDriver(): Boolean {
        // As with isNewPassenger, an absent key reads as false.
        return preferences.getBoolean("NEW_DRIVER", false)
    }

    fun setNewDriver(value: Boolean) {
        preferences.edit().putBoolean("NEW_DRIVER", value).apply()
    }

    fun getUserAvatarIconKey(defaultValue: String?): String? {
        return preferences.getString("USER_AVATAR_ICON_KEY", defaultValue)
    }

    fun setUserAvatarIconKey(value: String?) {
        val editor = preferences.edit()
        editor.putString("USER_AVATAR_ICON_KEY", value)
        editor.apply()
    }

    fun isOnTheWayModeToggle(defaultValue: Boolean): Boolean {
        // This mode toggle and the user toggle below use separate keys, so setting one does not
        // change the other.
        return preferences.getBoolean("ON_THE_WAY_MODE_TOGGLE", defaultValue)
    }

    fun setOnTheWayModeToggle(value: Boolean) {
        preferences.edit().putBoolean("ON_THE_WAY_MODE_TOGGLE", value).apply()
    }

    fun isOnTheWayUserToggle(defaultValue: Boolean): Boolean {
        return preferences.getBoolean("ON_THE_WAY_USER_TOGGLE", defaultValue)
    }

    fun setOnTheWayUserToggle(value: Boolean) {
        preferences.edit().putBoolean("ON_THE_WAY_USER_TOGGLE", value).apply()
    }

    fun isUserCourier(defaultValue: Boolean): Boolean {
        // This reads IS_USER_COURIER; setCourierOrders writes a different key, is_courier_orders,
        // so it does not affect this result.
        return preferences.getBoolean("IS_USER_COURIER", defaultValue)
    }

    fun setUserCourier(value: Boolean) {
        preferences.edit().putBoolean("IS_USER_COURIER", value).apply()
    }

    fun setCourierOrders(value: Boolean) {
        preferences.edit().putBoolean("is_courier_orders", value).apply()
    }

    fun isDriverAutobid(defaultValue: Boolean): Boolean {
        return preferences.getBoolean("IS_DRIVER_AUTOBID", defaultValue)
    }

    fun setDriverAutobid(value: Boolean) {
        preferences.edit().putBoolean("IS_DRIVER_AUTOBID", value).apply()
    }

    fun getSelectedPaymentInfoKey(defaultValue: String?): String? {
        return preferences.getString("SELECTED_PAYMENT_INFO_KEY", defaultValue)
    }

    fun setSelectedPaymentInfoKey(key: String?) {
        preferences.edit().putString("SELECTED_PAYMENT_INFO_KEY", key).apply()
    }

    fun isOrderConveyor(defaultValue: Boolean): Boolean {
        return preferences.getBoolean("order_conveyor", defaultValue)
    }

    fun setOrderConveyor(value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("order_conveyor", value)
        editor.apply()
    }

    fun getPaidTill(defaultValue: String?): String? {
        // The value is kept as the string it was given and is not parsed here.
        return preferences.getString("paidTill", defaultValue)
    }

    fun setPaidTill(value: String?) {
        preferences.edit().putString("paidTill", value).apply()
    }

    fun getPassengerProfileKey(defaultValue: String?): String? {
        return preferences.getString("passenger_profile_key", defaultValue)
    }

    fun setPassengerProfileKey(value: String?) {
        val editor = preferences.edit()
        editor.putString("passenger_profile_key", value)
        editor.apply()
    }

    fun getUserCustomDriverMarkerUrl(defaultValue: String?): String? {
        return preferences.getString("user_custom_driver_marker_url", defaultValue)
    }

    fun setUserCustomDriverMarkerUrl(url: String?) {
        preferences.edit().putString("user_custom_driver_marker_url", url).apply()
    }

    fun getUserCustomDriverDarkMarkerUrl(defaultValue: String?): String? {
        return preferences.getString("user_custom_driver_dark_marker_url", defaultValue)
    }

    fun setUserCustomDriverDarkMarkerUrl(url: String?) {
        preferences.edit().putString("user_custom_driver_dark_marker_url", url).apply()
    }

    fun isDriverFirstTimeSnOnDevice(): Boolean {
        // An absent key reads as false, so this stays false until markDriverFirstTimeSnOnDevice
        // runs.
        return preferences.getBoolean("DRIVER_FIRST_TIME_SN_ON_DEVICE", false)
    }

    fun markDriverFirstTimeSnOnDevice() {
        // This only ever writes true; within this class, the key returns to false only after clear
        // removes it.
        preferences.edit().putBoolean("DRIVER_FIRST_TIME_SN_ON_DEVICE", true).apply()
    }

    fun clear() {
        val editor = preferences.edit()
        // This removes every key in the UserPreferences file, including the token, trackId,
        // registration progress and order statistics.
        editor.clear()
        editor.apply()
    }

    fun getDriverProfileKey(defaultValue: String?): String? {
        return preferences.getString("driver_profile_key", defaultValue)
    }

    fun setDriverProfileKey(value: String?) {
        val editor = preferences.edit()
        editor.putString("driver_profile_key", value)
        editor.apply()
    }

    fun setDriverType(value: String?) {
        val editor = preferences.edit()
        editor.putString("driver_type", value)
        editor.apply()
    }

    fun getDisabledFields(defaultValue: String?): String? {
        return preferences.getString("disabled_fields", defaultValue)
    }

    fun setDisabledFields(value: String?) {
        val editor = preferences.edit()
        editor.putString("disabled_fields", value)
        editor.apply()
    }

    fun getDisabledFieldsText(defaultValue: String?): String? {
        return preferences.getString("disabled_fields_text", defaultValue)
    }

    fun setDisabledFieldsText(value: String?) {
        preferences.edit().putString("disabled_fields_text", value).apply()
    }

    // The mode is stored as a string; its first digit is the mode number
    fun getAppMode(defaultValue: String?): Int {
        // This needs a stored value, or a non-null default when the key is absent, whose first
        // character is a digit; subtracting 48, the code of '0', turns that character into its
        // number, so a stored "3" gives 51 - 48 = 3.
        return preferences.getString("appmode", defaultValue)!![0].code - 48
    }

    fun setAppMode(value: Int) {
        val editor = preferences.edit()
        // The mode is written as a string because getAppMode reads it with getString, and
        // getString throws ClassCastException on a key that holds an int.
        editor.putString("appmode", value.toString())
        editor.apply()
    }

    //Пол
    fun setUserGender(gender: Int) {
        val editor = preferences.edit()
        // The gender is stored with putInt, so any reader of user_gender must use getInt, not
        // getString.
        editor.putInt("user_gender", gender)
        editor.apply()
    }

    fun setUserCreated(userCreate: String?) {
        preferences.edit().putString("userCreated", userCreate).apply()
    }

    fun isNotifyIntercity(defaultValue: Boolean): Boolean {
        return preferences.getBoolean("notify_intercity", defaultValue)
    }

    fun setNotifyIntercity(value: Boolean) {
        val editor = preferences.edit()
        editor.putBoolean("notify_intercity", value)
        editor.apply()
    }

    fun setUserBirthday(value: String?) {
        val editor = preferences.edit()
        editor.putString("user_birthday", value)
        editor.apply()
    }

    fun setRating(value: Float) {
        val editor = preferences.edit()
        // This writes the rating key; setRatingAlt writes the separate rating1 key.
        editor.putFloat("rating", value)
        editor.apply()
    }

    fun setRatingAlt(value: Float) {
        val editor = preferences.edit()
        // This uses the rating1 key, kept apart from rating so the two values never overwrite each
        // other.
        editor.putFloat("rating1", value)
        editor.apply()
    }

    fun getRatingCount(defaultValue: Int): Int {
        // The default comes back only when setRatingCount has never run or the file was cleared.
        return preferences.getInt("rating_count", defaultValue)
    }

    fun setRatingCount(value: Int) {
        val editor = preferences.edit()
        editor.putInt("rating_count", value)
        editor.apply()
    }

    fun getPerformed(defaultValue: Int): Int {
        return preferences.getInt("performed", defaultValue)
    }

    fun setPerformed(value: Int) {
        val editor = preferences.edit()
        editor.putInt("performed", value)
        editor.apply()
    }

    fun setReviewCount(value: Int) {
        val editor = preferences.edit()
        editor.putInt("review_count", value)
        editor.apply()
    }

    //Возможные варианты оплаты
    fun getPaymentInfoList(defaultValue: String?): String? {
        // The whole list is held as one string value, and any structure inside it is left to
        // callers.
        return preferences.getString("payment_info_list", defaultValue)
    }

    fun setPaymentInfoList(value: String?) {
        val editor = preferences.edit()
        editor.putString("payment_info_list", value)
        editor.apply()
    }

    fun getUserCarColor(defaultValue: String?): String? {
        return preferences.getString("user_car_color", defaultValue)
    }

    fun setUserCarColor(value: String?) {
        val editor = preferences.edit()
        editor.putString("user_car_color", value)
        editor.apply()
    }

    fun getUserCarGosNomer(defaultValue: String?): String? {
        // The mixed-case key must be kept exactly as written, because SharedPreferences keys are
        // case-sensitive.
        return preferences.getString("user_car_gos_NOMER", defaultValue)
    }

    fun setUserCarGosNomer(value: String?) {
        val editor = preferences.edit()
        editor.putString("user_car_gos_NOMER", value)
        editor.apply()
    }

    fun getToken(defaultValue: String?): String? {
        return preferences.getString("TOKEN", defaultValue)
    }

    fun setToken(value: String?) {
        val editor = preferences.edit()
        // A null token removes the TOKEN key, after which getToken returns its caller's default.
        editor.putString("TOKEN", value)
        editor.apply()
    }

    fun getRegistrationSteps(defaultValue: String?): String? {
        return preferences.getString("registration_steps", defaultValue)
    }

    fun setRegistrationSteps(value: String?) {
        preferences.edit().putString("registration_steps", value).apply()
    }

    fun getRegistrationCurrentScreenPosition(defaultValue: Int): Int {
        // This position and registration_data_key are removed together by clearRegistrationData,
        // after which this returns defaultValue.
        return preferences.getInt("registration_current_screen_position_key", defaultValue)
    }

    fun setRegistrationCurrentScreenPosition(value: Int) {
        preferences.edit().putInt("registration_current_screen_position_key", value).apply()
    }

    fun getRegistrationData(defaultValue: String?): String? {
        return preferences.getString("registration_data_key", defaultValue)
    }

    fun setRegistrationData(value: String?) {
        preferences.edit().putString("registration_data_key", value).apply()
    }

    fun clearRegistrationData() {
        // Both keys are removed in one editor so they disappear in the same apply;
        // registration_steps is left in place.
        preferences.edit()
            .remove("registration_current_screen_position_key")
            .remove("registration_data_key")
            .apply()
    }

    fun getNewOrderPassengerRating(defaultValue: Float): Float {
        // This returns defaultValue when the key is absent, which includes any time after
        // clearOrderStats.
        return preferences.getFloat("NEW_ORDER_PASSENGER_RATING", defaultValue)
    }

    fun getNewOrderPassengerRidesDone(defaultValue: Long): Long {
        return preferences.getLong("NEW_ORDER_PASSENGER_RIDES_DONE", defaultValue)
    }

    fun getNewOrderDriverRating(defaultValue: Float): Float {
        return preferences.getFloat("NEW_ORDER_DRIVER_RATING", defaultValue)
    }

    fun getNewOrderDriverRidesDone(defaultValue: Long): Long {
        return preferences.getLong("NEW_ORDER_DRIVER_RIDES_DONE", defaultValue)
    }

    fun hasNewOrderRidesDone(): Boolean {
        // -1 serves as a sentinel for an absent key, so the result is true when either rides-done
        // key is present; with the passenger key absent and the driver key holding 5, the second
        // test gives 5 != -1 and the result is true. A stored -1 reads as absent, and the rating
        // keys are not checked.
        return getNewOrderPassengerRidesDone(-1) != -1L
                || getNewOrderDriverRidesDone(-1) != -1L
    }

    fun clearOrderStats() {
        // All four statistics keys are removed in a single edit, so hasNewOrderRidesDone returns
        // false once the apply lands in memory.
        preferences.edit()
            .remove("NEW_ORDER_PASSENGER_RATING")
            .remove("NEW_ORDER_PASSENGER_RIDES_DONE")
            .remove("NEW_ORDER_DRIVER_RATING")
            .remove("NEW_ORDER_DRIVER_RIDES_DONE")
            .apply()
    }

    fun getUserCarClass(defaultValue: String?): String? {
        return preferences.getString("user_car_class", defaultValue)
    }

    fun setUserCarClass(value: String?) {
        val editor = preferences.edit()
        editor.putString("user_car_class", value)
        editor.apply()
    }

    fun setUserCarInfo(value: String?) {
        val editor = preferences.edit()
        editor.putString("user_car_info", value)
        editor.apply()
    }

    fun getUserCarModel(defaultValue: String?): String? {
        return preferences.getString("user_car_model", defaultValue)
    }

    fun setUserCarModel(value: String?) {
        val editor = preferences.edit()
        editor.putString("user_car_model", value)
        editor.apply()
    }

    fun getUserCarName(defaultValue: String?): String? {
        return preferences.getString("user_car_name", defaultValue)
    }

    fun setUserCarName(value: String?) {
        val editor = preferences.edit()
        editor.putString("user_car_name", value)
        editor.apply()
    }

    /**
     * The year is stored as an int, so a reader must use getInt for user_car_year.
     */
    fun setUserCarYear(value: Int) {
        val editor = preferences.edit()
        editor.putInt("user_car_year", value)
        editor.apply()
    }

    fun isNotifyCity(defaultValue: Boolean): Boolean {
        return preferences.getBoolean("notify_city", defaultValue)
    }

    fun setNotifyCity(value: Boolean) {
        // This flag uses its own notify_city key, separate from the intercity notification keys.
        val editor = preferences.edit()
        editor.putBoolean("notify_city", value)
        editor.apply()
    }

    fun setSocialNetworkRegistrationDialogKey(value: String?) {
        preferences.edit().putString("SOCIAL_NETWORK_REGISTRATION_DIALOG_KEY", value).apply()
    }

    companion object Factory {
        private var instance: UserPreferences? = null

        /**
         * This returns instance when it is non-null, and otherwise constructs a UserPreferences
         * from the given context.
         */
        fun getInstance(context: Context) = instance ?: UserPreferences(context)
    }

    init {
        // Android returns the same SharedPreferences object for the same file name within a
        // process, so separate UserPreferences objects still read and write the same data.
        preferences = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE)
    }
}
