/*
 * Immutable navigation request; every field has a default, so any may be omitted.
 */
package app.navigation3

import android.os.Bundle

data class NavigationDrawerParams(
    val sectorName: String? = null,
    val bundle: Bundle? = null,
    val isForced: Boolean = false,
    val dismissPop: Boolean = false,
)
