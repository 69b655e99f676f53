/*
 * Lays out the visible banners in a horizontal pager whose height follows the banner on the
 * current page, fading pages that are off center. Each page's close action reports its own banner
 * to the caller.
 */
package app.bannercarousel

import android.webkit.WebViewClient
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import banner.Banner
import kotlin.math.abs

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun BannerPagerContent(
    visibleBanners: List<Banner>,
    pagerState: PagerState,
    onClose: (Banner) -> Unit,
    webViewClient: WebViewClient
) {
    // getOrNull falls back to a 30dp pager height when the list is empty or currentPage is past
    // its end.
    val currentBanner = visibleBanners.getOrNull(pagerState.currentPage)
    HorizontalPager(
        pageSpacing = 16.dp,
        state = pagerState,
        modifier = Modifier
            .fillMaxWidth()
            .height((currentBanner?.height ?: 30).dp)
    ) { page ->
        val banner = visibleBanners[page]
        BannerItemContent(
            banner = banner,
            onClose = { onClose(banner) },
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    // Distance from the current page in pages: with currentPage 1, page 2 and a
                    // fraction of 0.25 the offset is 0.75, so alpha is lerp(0.5, 1, 0.25) = 0.625;
                    // pages one or more pages away stay at 0.5.
                    val pageOffset =
                        abs((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction)
                    alpha = lerp(0.5f, 1f, 1f - pageOffset.coerceIn(0f, 1f))
                },
            webViewClient = webViewClient
        )
    }
}
