/*
 * UI command carrying info panel data and the panel type to show it with.
 */
package app.di.order

import infopanel.InfoPanelType
import com.obsazo.taxi.rides.feature.infopanel.entity.InfoPanelData

class ShowInfoPanelCommand(data: InfoPanelData, type: InfoPanelType) : UiCommand() {
    val infoPanelData: InfoPanelData
    val infoPanelType: InfoPanelType

    init {
        this.infoPanelData = data
        this.infoPanelType = type
    }

    /**
     * Two commands are equal only when both the data and the type are equal; the data is compared
     * first.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ShowInfoPanelCommand) return false

        return if (infoPanelData != o.infoPanelData) false else infoPanelType == o.infoPanelType
    }

    /**
     * Combines the two hashes with the usual 31 multiplier, so commands equal under equals also
     * share a hash code.
     */
    override fun hashCode(): Int {
        var result: Int = infoPanelData.hashCode()
        result = 31 * result + infoPanelType.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShowInfoPanelCommand(data=$infoPanelData, type=$infoPanelType)"
    }
}
