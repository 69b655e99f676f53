/*
 * Activity destination for a full web view. Url is required, while title defaults to an empty
 * string and sectorName to null; all three go to WebViewUrlActivity's sector-aware intent factory.
 */
package screens

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.obsazo.taxi.rides.ui.webview.WebViewUrlActivity

data class WebViewUrlScreen(
    val url: String,
    val title: String? = "",
    val sectorName: String? = null,
) : ActivityScreen {
    override fun createIntent(context: Context): Intent {
        return WebViewUrlActivity.createIntentWithSector(context = context, url = url, title = title, sectorName = sectorName)
    }
}
