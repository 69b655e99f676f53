/*
 * Renders the filters as a horizontally scrolling row of chips, one per view state, each showing
 * its label and using isChecked as its selected state. Clicking a chip passes its id back through
 * onChipSelected. The first chip's layout coordinates go to onPositioned, so a caller can place
 * things relative to the start of the row. Both callbacks default to no-ops.
 */
package feedfilter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.semantics
import accessibility.setCheckedState
import accessibility.setCollectionIndex
import accessibility.setCollectionSize
import theme.spacingBase
import theme.spacingItem
import theme.spacingTop
import ui.chip.Chip

@Composable
fun FeedFilters(
    filters: List<FeedFilterViewState>,
    onChipSelected: (id: Int) -> Unit = {},
    onPositioned: (coordinates: LayoutCoordinates) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier
            .semantics(mergeDescendants = false) {
                // Records the filter count on the row's semantics, and each chip adds its own
                // index below.
                setCollectionSize(filters.size)
            },
        contentPadding = PaddingValues(
            start = spacingBase(),
            top = spacingTop(),
            end = spacingBase(),
            bottom = spacingBase(),
        ),
        horizontalArrangement = Arrangement.spacedBy(spacingItem()),
    ) {
        itemsIndexed(filters) { index, filter ->
            Chip(
                id = filter.id,
                text = filter.text,
                modifier = Modifier
                    .onGloballyPositioned {
                        // Only the first chip reports its position
                        if (index == 0) {
                            // This runs on every layout pass that moves or resizes the first chip,
                            // not just once.
                            onPositioned(it)
                        }
                    }
                    .semantics(mergeDescendants = false) {
                        setCollectionIndex(index)
                        setCheckedState(filter.isChecked)
                    },
                isSelected = filter.isChecked,
                onClick = { id ->
                    (id as? Int)?.let {
                        // Chip reports the id without a type, so any id that is not an Int is
                        // dropped without a callback.
                        onChipSelected.invoke(it)
                    }
                },
            )
        }
    }
}
