package app.di.components

import app.di.screen.ScreenScope as DemoOrderScope
import com.obsazo.taxi.rides.ui.client.orderaccepted.ClientOrderAcceptedFragment
import com.obsazo.taxi.rides.ui.client.orderaccepted.demo.ClientOrderAcceptedCancelDemoOrderDialog
import com.obsazo.taxi.rides.ui.client.orderaccepted.demo.DemoOrderAcceptedOverlayDialog

/**
 * Reached through MainComponent.orderAcceptedComponentBuilder(). Each build() call builds a
 * separate DemoOrderScope instance for the demo dialogs and the accepted-order fragment.
 */
@DemoOrderScope
interface DemoOrderAcceptedComponent {

    fun injectDemoOverlayDialog(dialog: DemoOrderAcceptedOverlayDialog)
    fun injectCancelDemoOrderDialog(dialog: ClientOrderAcceptedCancelDemoOrderDialog)
    fun injectOrderAcceptedFragment(view: ClientOrderAcceptedFragment)

    /**
     * create() takes no arguments.
     */
    interface Factory {
        fun build(): DemoOrderAcceptedComponent
    }
}
