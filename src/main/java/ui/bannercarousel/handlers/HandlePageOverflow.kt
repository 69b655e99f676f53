/*
 * When the list shrinks below the current page, snaps the pager to the last remaining banner; an
 * empty list leaves the pager unchanged.
 */
package ui.bannercarousel.handlers

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun HandlePageOverflow(
    pagerState: PagerState,
    visibleBanners: List<*>
) {
    LaunchedEffect(visibleBanners.size) {
        if (pagerState.currentPage > visibleBanners.lastIndex && visibleBanners.isNotEmpty()) {
            pagerState.scrollToPage(visibleBanners.lastIndex)
        }
    }
}
