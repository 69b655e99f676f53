package app.order.state

import infopanel.InfoPanelType
import com.obsazo.taxi.rides.feature.infopanel.entity.InfoPanelData

/**
 * As a data class, two actions are equal only when both data and type match.
 */
data class ShowInfoPanelAction(
    val data: InfoPanelData,
    val type: InfoPanelType
) : FormAction()
