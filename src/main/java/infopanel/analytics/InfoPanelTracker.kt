package infopanel.analytics

import com.obsazo.taxi.rides.feature.infopanel.entity.InfoPanelData
import com.obsazo.taxi.rides.feature.infopanel.entity.components.button.Button
import infopanel.InfoPanelType

/**
 * Tracks the views of an info panel and the clicks on its buttons.
 */
interface InfoPanelTracker {

    fun trackButtonView(infoPanelData: InfoPanelData, orderId: Long?, type: InfoPanelType?)

    fun trackButtonClick(infoPanelData: InfoPanelData, button: Button, orderId: Long?, type: InfoPanelType?)
}
