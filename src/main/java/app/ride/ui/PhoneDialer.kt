/*
 * Starts a phone call or opens the dialer for a number, implementing PhoneCaller.
 * callByPhoneNumber is the entry point. It shows a toast and gives up for blank numbers or when
 * telephony is reported missing; otherwise it picks a direct call or the dialer. If starting the
 * dialer throws, the number is shown in a dialog with selectable text, labelled by whether the
 * stored profile is a driver and given a leading "+". Each path reports true only when
 * startActivity returned without throwing.
 */
package app.ride.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.common.emptyString
import app.common.createDialog
import app.ride.api.PhoneCaller
import app.result.LayoutIds
import app.result.StringRes
import app.result.ViewIds
import com.obsazo.taxi.rides.core.data.UserProfileStore
import logging.Logger as Logger2

class PhoneDialer(
    private val context: Context,
    private val user: UserProfileStore
) : PhoneCaller {

    companion object {
        /**
         * Serves as the dialog's positive-button callback; which is ignored.
         */
        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Trims characters with code 32 or below from both ends and makes sure the result starts with
     * "+". For example, "  380501234567 " becomes "+380501234567", while " +380501234567" only
     * loses its space. The first-character check needs at least one non-blank character;
     * callByPhoneNumber rejects blank numbers before any path reaches here.
     */
    private fun formatPhoneNumber(phone: String): String {

        val formatted: String =
            if (phone.isEmpty()){
                String.emptyString()
            }
            else {
                // Two-pointer trim: start moves past leading whitespace, and once a non-blank
                // character is found the loop switches to moving end back, stopping at the first
                // non-blank character from the right.
                var startFound: Boolean = false
                var start = 0
                var end = phone.length - 1

                while (start <= end)
                {
                    val isWhitespace: Boolean =
                        if (!startFound) phone[start].code <= 32
                        else phone[end].code <= 32

                    if (!startFound) {
                        if (!isWhitespace)
                            startFound = true
                        else
                            start++
                    }
                    else {
                        if (!isWhitespace)
                            break
                        end--
                    }
                }

                // Only the first trimmed character decides the branch; both branches repeat the
                // same trim to produce their result.
                if ("+" == phone.subSequence(start, end + 1).toString().substring(0, 1))
                {
                    var trimStartFound = false
                    var trimStart = 0
                    var trimEnd = phone.length - 1

                    while (trimStart <= trimEnd)
                    {
                        val trimWhitespace = if (!trimStartFound)
                            phone[trimStart].code <= 32
                        else phone[trimEnd].code <= 32

                        if (!trimStartFound) {
                            if (!trimWhitespace)
                                trimStartFound = true
                            else
                                trimStart++
                        }
                        else {
                            if (!trimWhitespace)
                                break
                            trimEnd--
                        }
                    }

                    phone.subSequence(trimStart, trimEnd + 1).toString()
                }
                else {
                    val withPlus = StringBuilder().append('+')

                    var plusStartFound = false
                    var plusStart = 0
                    var plusEnd = phone.length - 1

                    while (plusStart <= plusEnd){
                        val plusWhitespace = if (!plusStartFound)
                            phone[plusStart].code <= 32
                        else phone[plusEnd].code <= 32

                        if (!plusStartFound) {
                            if (!plusWhitespace)
                                plusStartFound = true
                            else
                                plusStart++
                        }
                        else {
                            if (!plusWhitespace)
                                break
                            plusEnd--
                        }
                    }

                    withPlus.append(phone.subSequence(plusStart, plusEnd + 1).toString()).toString()
                }
            }

        return formatted
    }

    /**
     * A missing TelephonyManager counts as telephony available; only a manager whose phoneType
     * equals 0 makes this return false.
     */
    private fun hasTelephony(context: Context): Boolean {
        val manager = context.getSystemService("phone")
                as? TelephonyManager

        val noPhone: Boolean = manager != null && manager.phoneType == 0

        return !noPhone
    }

    /**
     * Fallback for when no dialer can be started. It shows "<label> <formatted number>" with
     * selectable text so the user can copy it, with a single close button.
     */
    private fun showNumberDialog(phone: String) {
        val dialogView: View = LayoutInflater.from(context).inflate(LayoutIds.dialog_phone_number, null)
        val phoneText: TextView = dialogView.findViewById(ViewIds.phone_number_text)

        val label: StringBuilder = StringBuilder()
        if (user.isDriver()) {
            label.append(context.getString(StringRes.phone_label_driver_mode))
        }
        else {
            label.append(context.getString(StringRes.phone_label))
        }
        label.append(" ")
        label.append(formatPhoneNumber(phone))

        phoneText.setText(label.toString())
        phoneText.setTextIsSelectable(true)

        context.createDialog(
            positiveText = context.getString(StringRes.dialog_close_button),
            positiveCallback = { dialog, which ->
                dismissDialog(dialog, which)
            },
            view = dialogView
        ).show()
    }

    /**
     * Direct-call path. On any exception it logs and returns false, without the dialog fallback
     * that dialNumber has.
     */
    private fun callNumber(phone: String): Boolean {
        var started = false
        try {
            val intent: Intent = Intent("android.intent.action.CALL")
            intent.setData(Uri.parse("tel:" + phone))
            intent.setFlags(268435456)
            context.startActivity(intent)
            started = true
        }
        catch (e: Exception) {
            Logger2.e(e, "Failed to make a call")
        }
        return started
    }

    /**
     * Same as callNumber but with the dial action; on failure it also shows the number dialog and
     * still returns false.
     */
    private fun dialNumber(phone: String): Boolean {
        var started = false
        try {
            val intent: Intent = Intent("android.intent.action.DIAL")
            intent.setData(Uri.parse("tel:" + phone))
            intent.setFlags(268435456)
            context.startActivity(intent)
            started = true
        }
        catch (e: Exception) {
            showNumberDialog(phone)
            Logger2.e(e, "Failed to make a call")
        }
        return started
    }

    /**
     * Blank numbers and missing telephony both end in a toast and return false; otherwise the
     * result is whatever the chosen start method reports.
     */
    override fun callByPhoneNumber(phone: String, callDirectly: Boolean): Boolean {
        var result = false

        if (phone == null || phone.isBlank()) {

            Toast.makeText(
                context,
                context.getString(StringRes.phone_number_missing),
                0
            ).show()
        }
        else if (hasTelephony(context))
        {
            result = if (callDirectly)
                callNumber(phone)
            else dialNumber(phone)
        }
        else {
            Toast.makeText(
                context,
                context.getString(StringRes.telephony_unavailable),
                0
            ).show()

        }

        return result
    }
}
