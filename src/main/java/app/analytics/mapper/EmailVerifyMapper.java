/*
 * Flattens an EmailVerifyScreensData into a string-to-string map keyed by snake_case names, for
 * use as analytics parameters. Each getter is read once, and only non-null values become entries,
 * so the map holds anywhere from zero to eight keys.
 */
package app.analytics.mapper;

import com.obsazo.taxi.rides.core.data.data.email.EmailVerifyScreensData;

import java.util.HashMap;

public final class EmailVerifyMapper {
    public static final EmailVerifyMapper INSTANCE = new EmailVerifyMapper();

    private EmailVerifyMapper() {
    }

    /**
     * Returns a new mutable map on every call, so callers can add entries without affecting later
     * calls. A null data argument gives an empty map, not an exception.
     */
    public static final HashMap<String, String> toMap(EmailVerifyScreensData data) {
        HashMap<String, String> mapOf = new HashMap<>();
        if (data != null) {
            String title = data.getTitle();
            if (title != null) {
                mapOf.put("title", title);
            }
            String description = data.getDescription();
            if (description != null) {
                mapOf.put("description", description);
            }
            String buttonName = data.getButtonName();
            if (buttonName != null) {
                mapOf.put("button_name", buttonName);
            }
            String resendText = data.getResendText();
            if (resendText != null) {
                mapOf.put("resend_text", resendText);
            }
            String resendButtonName = data.getResendButtonName();
            if (resendButtonName != null) {
                mapOf.put("resend_button_name", resendButtonName);
            }
            String verifyTitle = data.getVerifyTitle();
            if (verifyTitle != null) {
                mapOf.put("verify_title", verifyTitle);
            }
            String verifyDescription = data.getVerifyDescription();
            if (verifyDescription != null) {
                mapOf.put("verify_description", verifyDescription);
            }
            // The time is truncated to an int before formatting, so 30.7 becomes "30".
            Number resendTimeSec = data.getResendTimeSec();
            if (resendTimeSec != null) {
                mapOf.put("resend_time_sec", String.valueOf(resendTimeSec.intValue()));
            }
        }
        return mapOf;
    }
}
