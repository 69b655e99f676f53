/*
 * Component interface that injects dependencies into the DorlaNor driver activity and its
 * presenter; both methods accept null arguments.
 */
package app.dorlanor

import app.di2.ComponentScope as ComponentAnnotation
import com.obsazo.taxi.rides.ui.client.dorlanor.DorlaNorDriverActivity
import com.obsazo.taxi.rides.ui.client.dorlanor.DorlaNorPresenter

@ComponentAnnotation
interface DorlaNorComponent {
    fun inject(dorlaNorDriverActivity: DorlaNorDriverActivity?)

    fun injectPresenter(dorlaNorDriverPresenter: DorlaNorPresenter?)
}
