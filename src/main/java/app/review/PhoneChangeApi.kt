package app.review

interface PhoneChangeApi {
    suspend fun requestPhoneCall(
        oldPhone: String,
        token: String,
        newPhone: String,
        authCode: String
    ): PhoneChangeResponse

    /**
     * Values in bodyParams may be null; showError is passed with each call.
     */
    suspend fun updateProfile(bodyParams: Map<String, Any?>, showError: Boolean): Any?
}
