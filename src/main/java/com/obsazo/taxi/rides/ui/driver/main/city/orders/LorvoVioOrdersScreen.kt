package com.obsazo.taxi.rides.ui.driver.main.city.orders

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import feedfilter.FeedFilters

/**
 * The feed's filter chips above the orders list. Nothing is composed while there are no filters;
 * a tapped chip becomes the chosen filter.
 */
@Composable
fun LorvoVioOrdersScreen(viewModel: LorvoVioOrdersViewModel) {
    val state = viewModel.state.collectAsState()
    val feedFilters = state.value.feedFilters
    if (feedFilters.isNotEmpty()) {
        FeedFilters(
            feedFilters,
            viewModel::applyOrderTypeFilter,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
