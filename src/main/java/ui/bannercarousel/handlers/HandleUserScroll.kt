/*
 * Reports true as soon as the pager scrolls, and false only after it has stayed idle for two
 * seconds.
 */
package ui.bannercarousel.handlers

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay

@Composable
fun HandleUserScroll(
    pagerState: PagerState,
    onScrollChanged: (Boolean) -> Unit
) {
    LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
        if (pagerState.isScrollInProgress) {
            onScrollChanged(true)
        } else {
            // A new scroll or page change cancels this wait, so no stale false follows it.
            delay(2000)
            onScrollChanged(false)
        }
    }
}
