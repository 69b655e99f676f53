/*
 * Activity destination that opens a web address in the dialog-style web view activity.
 */
package screens

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.obsazo.taxi.rides.ui.webdialog.WebViewUrlDialogActivity

data class WebViewDialogUrlScreen(
    val url: String
) : ActivityScreen {
    override fun createIntent(context: Context): Intent =
        Intent().apply {
            // The address travels only as the "url" string extra. setClass makes the intent
            // explicit.
            putExtra("url", url)
            setClass(context, WebViewUrlDialogActivity::class.java)
        }
}
