package com.obsazo.taxi.rides.data

/**
 * Each status carries the string value it is matched against.
 */
enum class SendReceiptStatus(val value: String) {
    SUCCESS("success"),
    NOT_VERIFIED("not_verified"),
    ERROR("error");

}
