/*
 * Hands the drawer's mode string given at construction to the graph and binds DrawerPresenter as
 * SectorsView.
 */
package app.di

import app.di.factory.SectorsView
import com.obsazo.taxi.rides.ui.drawer.DrawerPresenter

class DrawerModule(private val mode: String) {

    fun provideMode(): String {
        return mode
    }

    fun provideDrawerPresenter(presenter: DrawerPresenter): SectorsView {
        return presenter
    }
}
