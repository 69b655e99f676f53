/*
 * Shows banners in a pager, with page dots below it or, for a single banner, a fixed spacer. Three
 * handlers share one pager state: one tracks user scrolling, one handles page overflow and one
 * advances pages after autoScrollDelayMs. The user-scroll and auto-scroll handlers communicate
 * only through a remembered Boolean state. When the list is empty nothing is drawn, but the
 * handlers are still composed.
 */
package banner.carousel

import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bannercarousel.BannerPager
import app.bannercarousel.DotsIndicator
import banner.Banner
import ui.bannercarousel.handlers.AutoScrollBanners
import ui.bannercarousel.handlers.HandlePageOverflow
import ui.bannercarousel.handlers.HandleUserScroll

@Composable
fun BannerCarousel(
    banners: List<Banner>,
    autoScrollDelayMs: Long = 4000L,
    modifier: Modifier = Modifier,
    webViewClient: WebViewClient,
    onBannerClick: (Banner) -> Unit = {}
) {
    // The pager's page count always equals the number of banners.
    val pagerState = rememberPagerState(pageCount = { banners.size })
    // Passed as state so auto-scroll can observe user interaction
    val isUserScrolled: MutableState<Boolean> = remember { mutableStateOf(false) }

    // This callback is the only place that writes isUserScrolled; AutoScrollBanners reads the flag
    // to react to manual swipes.
    HandleUserScroll(pagerState, onUserScroll = { scrolled -> isUserScrolled.value = scrolled })
    HandlePageOverflow(pagerState = pagerState, banners = banners)
    AutoScrollBanners(
        banners = banners,
        pagerState = pagerState,
        isUserScrolled = isUserScrolled,
        autoScrollDelayMs = autoScrollDelayMs
    )

    // With zero banners, neither the pager nor the indicator is composed.
    if (banners.isNotEmpty()) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BannerPager(
                banners = banners,
                pagerState = pagerState,
                onBannerClick = onBannerClick,
                webViewClient = webViewClient

            )

            // One banner gets 12 dp of empty space in place of dots. For example, three banners
            // produce three dots, with pagerState.currentPage passed as the current one.
            if (banners.size == 1) {
                Spacer(Modifier.height(12.dp))
            } else {
                DotsIndicator(
                    size = banners.size,
                    currentPage = pagerState.currentPage,
                    modifier = Modifier.padding(4.dp)
                )
            }
        }
    }
}
