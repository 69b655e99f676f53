package accessibility

import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

/** Announces a single-row collection of [size] items. */
fun SemanticsPropertyReceiver.setCollectionSize(size: Int) {
    collectionInfo = CollectionInfo(rowCount = 1, columnCount = size)
}

/** Announces this item's position [index] in its single-row collection. */
fun SemanticsPropertyReceiver.setCollectionIndex(index: Int) {
    collectionItemInfo = CollectionItemInfo(rowIndex = 0, rowSpan = 1, columnIndex = index, columnSpan = 1)
}

/** Announces the item as checked or not checked. */
fun SemanticsPropertyReceiver.setCheckedState(isChecked: Boolean) {
    toggleableState = ToggleableState(isChecked)
}
