/*
 * Composable body that shows the feed filters row only when the view model state holds filters.
 * Filter clicks go to the view model's onFeedFilterClick. Each time the row reports its layout,
 * its measured width is copied onto the fragment's anchor view and the view model is asked to load
 * the city.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.testTag
import feedfilter.FeedFilters

internal class ComposeContentLambda(
    private val fragment: LorvoVioOrdersFragment
) {

    @Composable
    operator fun invoke() {
        renderContent()
    }

    @Composable
    private fun renderContent() {
        // Recomposes on every view model state change; each value is read as
        // LorvoVioOrdersViewState.
        val flowState = fragment.viewModelOf.state.collectAsState()
        // An empty filter list renders nothing, so neither the click handler nor the layout
        // callback is attached.
        if (!(flowState.value as LorvoVioOrdersViewState).feedFilters.isEmpty()) {
            val feedFilters = (flowState.value as LorvoVioOrdersViewState).feedFilters
            val viewModel = fragment.viewModelOf

            FeedFilters(
                feedFilters,
                viewModel::onFeedFilterClick,
                { layoutCoordinates: LayoutCoordinates ->
                    syncWidthAndRefresh(fragment, layoutCoordinates)
                },
                Modifier.fillMaxWidth().testTag(LorvoVioOrdersFragment.filtersTestTag)
            )
        }
    }

    companion object {
        // Matches the anchor view's width to the measured filters row, then notifies the view model.
        private fun syncWidthAndRefresh(
            fragment: LorvoVioOrdersFragment,
            layoutCoordinates: LayoutCoordinates
        ) {
            val filtersAnchor = fragment.filtersAnchor
            if (filtersAnchor != null) {
                val layoutParams = filtersAnchor.layoutParams
                if (layoutParams != null) {
                    // The width comes from the measured size in pixels; a null anchor or null
                    // layout params leaves the width unchanged.
                    layoutParams.width = layoutCoordinates.size.width
                }
            }
            // Runs each time the callback fires, whether or not an anchor was found.
            fragment.viewModelOf.loadCity()
        }
    }
}
