/*
 * Contract for one operation applied to a LorvoVioDalbeRa fragment.
 */
package app.dalbera

import com.obsazo.taxi.rides.ui.driver.newfreeorder.tenderdialog.map.LorvoVioDalbeRa

interface DalbeRaAction {
    fun apply(fragment: LorvoVioDalbeRa)
}
