package com.obsazo.taxi.rides.data

import java.util.HashMap

/**
 * Holds the outcome of sending a receipt: status, optional message and email-verification screen
 * parameters.
 */
data class SendReceiptData (val status: SendReceiptStatus, val text: String?, val emailVerifyScreensParams: HashMap<String,String>)
