/*
 * Shows one banner as a web page in a rounded, full-size WebView, with a circular close button
 * pinned to the top end corner whose size follows the banner height. The caller supplies the
 * WebViewClient and the close callback, so navigation handling and removal of the banner stay
 * outside this composable.
 */
package app.bannercarousel

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.resources.AlertIcon
import app.resources.RatingStrings
import banner.Banner
import theme2.ClientOrderComponent as AppTheme

/**
 * Renders a single banner item: a WebView pre-loaded with banner's url and
 * a close button that overlaps the top portion of the WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun BannerItemContent(
    banner: Banner,
    onClose: () -> Unit,
    webViewClient: WebViewClient,
    modifier: Modifier = Modifier,
) {
    // The 8dp horizontal padding applies to both the WebView and the close button, since both are
    // children of this Box.
    Box(modifier = modifier.padding(horizontal = 8.dp)) {
        // A new WebView is created whenever the banner url changes
        key(banner.url) {
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        settings.javaScriptEnabled = true
                        // Clears every cookie in the shared WebView cookie store before the first
                        // load, so the banner page starts with no stored cookies; passing null
                        // means no completion callback is wanted.
                        CookieManager.getInstance().removeAllCookies(null)
                        // The client is attached before loadUrl so it already sees the first
                        // navigation.
                        this.webViewClient = webViewClient
                        loadUrl(banner.url)
                    }
                },
                update = { view ->
                    if (view.url != banner.url) {
                        // Runs on recomposition; reloading only when the page's current url
                        // differs from banner.url keeps the page from restarting every time this
                        // composable recomposes.
                        view.loadUrl(banner.url)
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(16.dp))
            )
        }
        // The circle background and clip come before clickable, so the touch ripple stays inside
        // the circle; size comes last and is 60% of the banner height, e.g. a banner height of 50
        // gives a 30dp button.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 6.dp)
                .background(AppTheme.colors.background, CircleShape)
                .clip(CircleShape)
                .clickable { onClose() }
                .size(banner.height.dp * 0.6f),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                modifier = Modifier
                    .padding(4.dp),
                painter = painterResource(id = AlertIcon),
                contentDescription = stringResource(id = RatingStrings),
                colorFilter = ColorFilter.tint(AppTheme.colors.textErrorGhost)
            )
        }
    }
}
