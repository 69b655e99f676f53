/*
 * Function object that hands each ViewCommand to the fragment's render method, so it can be used
 * as a plain callback.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

internal class ViewCommandReference(
    private val fragment: LorvoVioOrdersFragment
) : Function1<ViewCommand, Unit> {
    override fun invoke(command: ViewCommand) {
        fragment.render(command)
    }
}
