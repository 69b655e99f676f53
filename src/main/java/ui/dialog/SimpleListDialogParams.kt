/*
 * Options for a simple list dialog; every field is nullable and defaults to null.
 */
package ui.dialog

import com.obsazo.taxi.rides.core.data.data.city.CountryRegion

data class SimpleListDialogParams (
    val title: String? = null,
    val message: String? = null,
    val dialogType: String? = null,
    val dontDismissOnClick: Boolean? = null,
    val buttons: Array<String>? = null,
    val city: CountryRegion? = null,
    val cancelable: Boolean? = null
)
