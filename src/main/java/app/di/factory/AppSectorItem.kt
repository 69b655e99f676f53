/*
 * Pairs an app sector with a mutable flag marking it selected.
 */
package app.di.factory

import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData

data class AppSectorItem(
    val sector: AppSectorData,
    var selected: Boolean
)
