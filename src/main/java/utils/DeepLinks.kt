package utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/**
 * Opens [deepLink] with ACTION_VIEW: the app's own links reach the activity that declares them,
 * others the app that handles them. [callback] runs once the link was handed over, also when
 * nothing could open it (that is logged).
 */
fun Context.openDeepLink(deepLink: String, callback: () -> Unit) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.w(e, "No activity opens the deep link %s", deepLink)
    }
    callback()
}
