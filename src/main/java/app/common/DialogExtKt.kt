/*
 * Builds an AlertDialog in which each title, message, button, custom view and dismiss listener is
 * applied only when its argument is non-null. A button appears only when its text is given; a null
 * callback for it simply dismisses the dialog. The window background is set after create().
 */
package app.common

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.resources.AlertIcon

fun Context.createDialog(
    title: String? = null,
    message: String? = null,
    negativeText: String? = null,
    negativeCallback: DialogInterface.OnClickListener? = null,
    positiveText: String? = null,
    positiveCallback: DialogInterface.OnClickListener? = null,
    neutralText: String? = null,
    neutralCallback: DialogInterface.OnClickListener? = null,
    view: View? = null,
    canBackKeyPressed: Boolean = true,
    onDismissListener: DialogInterface.OnDismissListener? = null
): Dialog = AlertDialog.Builder(this).apply {
    // False stops both the back key and outside touches from cancelling the dialog.
    setCancelable(canBackKeyPressed)
    title?.let { setTitle(it) }
    message?.let { setMessage(it) }
    negativeText?.let { setNegativeButton(it, negativeCallback) }
    positiveText?.let { setPositiveButton(it, positiveCallback) }
    neutralText?.let { setNeutralButton(it, neutralCallback) }
    view?.let { setView(it) }
    onDismissListener?.let { setOnDismissListener(it) }
}.create().apply {
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // This later call replaces the transparent drawable set just before, so the window ends up
    // with AlertIcon.dialogBackground.
    window?.setBackgroundDrawableResource(AlertIcon.dialogBackground)
}
