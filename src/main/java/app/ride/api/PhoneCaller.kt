/*
 * Declares calling a phone number; autoCall defaults to false when omitted.
 */
package app.ride.api

interface PhoneCaller {
    fun callByPhoneNumber(phoneNumber: String, autoCall: Boolean = false): Boolean
}
