/*
 * Moves the pager to the next banner after each interval, skipping any tick while the user is
 * scrolling. The scrolling flag is read fresh on every tick, and the whole loop restarts whenever
 * the banner count changes.
 */
package ui.bannercarousel.handlers

import a0.C_2
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

@Composable
fun AutoScrollBanners(
    visibleBanners: List<*>,
    pagerState: PagerState,
    intervalMillis: Long,
    isUserScrolling: State<Boolean>
) {
    // Keyed on the count, so a change cancels this loop and starts a new one with an updated
    // itemsTotal.
    LaunchedEffect(visibleBanners.size) {
        // With zero or one banner there is nothing to rotate, and the modulo below never divides
        // by zero.
        if (visibleBanners.size <= 1) return@LaunchedEffect

        val itemsTotal = visibleBanners.size

        while (true) {
            delay(intervalMillis)
            if (!isUserScrolling.value) {
                val currentPage = pagerState.currentPage
                // With 3 banners, page 2 gives (2 + 1) % 3 = 0, which wraps to the first banner.
                val nextPage = (currentPage + 1) % itemsTotal
                // Wrapping back to the first banner jumps instead of animating through all pages
                if (nextPage == 0) {
                    pagerState.scrollToPage(0)
                } else {
                    pagerState.animateScrollToPage(
                        nextPage,
                        animationSpec = tween(durationMillis = 800, easing = C_2.d())
                    )
                }
            }
        }
    }
}
