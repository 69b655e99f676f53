/*
 * Declares injection into the navigator chooser settings and dialog flow fragments. Factory builds
 * the component from an AppComponent that provides the core dependencies.
 */
package app.navigator2

import app.di2.AppComponent
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.LaunchNavigatorDialogFlowFragment
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.settings.NavigatorChooserOptionsFragment

interface NavigatorChooserComponent {

    fun injectOptionsFragment(fragment: NavigatorChooserOptionsFragment)

    fun injectDialogFlowFragment(fragment: LaunchNavigatorDialogFlowFragment)

    interface Factory {

        fun create(coreProvider: AppComponent): NavigatorChooserComponent
    }
}
