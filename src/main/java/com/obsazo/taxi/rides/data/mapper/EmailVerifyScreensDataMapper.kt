/*
 * Flattens optional email-verification screen fields into a HashMap of strings under fixed
 * snake_case keys, building a new map on each call.
 */
package com.obsazo.taxi.rides.data.mapper

import com.obsazo.taxi.rides.core.data.data.email.EmailVerifyScreensData
import java.util.HashMap

object EmailVerifyScreensDataMapper {

    @JvmStatic
    fun mapEmailVerifyScreensDataToHashMap(data: EmailVerifyScreensData?): HashMap<String, String> = HashMap<String, String>().apply {
        // A null input yields an empty map, not null.
        if (data != null) {
            // Null fields are skipped, so their keys are absent instead of mapping to null; for
            // example, a null title leaves no "title" key.
            data.title?.let { put("title", it) }
            data.description?.let { put("description", it) }
            data.buttonName?.let { put("button_name", it) }
            data.resendText?.let { put("resend_text", it) }
            data.resendButtonName?.let { put("resend_button_name", it) }
            data.verifyTitle?.let { put("verify_title", it) }
            data.verifyDescription?.let { put("verify_description", it) }
            // The only non-text entry, stored in string form, so readers must
            // parse it back.
            data.resendTimeSec?.let { put("resend_time_sec", it.toString()) }
        }
    }

}
