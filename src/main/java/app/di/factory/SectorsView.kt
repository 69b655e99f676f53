/*
 * Contract for a presenter of DrawerView, with pause and resume hooks and actions to show the
 * sector list, an empty state, a sector or a share.
 */
package app.di.factory

import app.base.MvpPresenter
import com.obsazo.taxi.rides.core.data.data.SocialNetwork
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData
import com.obsazo.taxi.rides.ui.drawer.DrawerView

interface SectorsView : MvpPresenter<DrawerView> {

    fun onPause()

    fun onResume()

    fun showSectorsList()

    fun showEmptyState()

    fun openSector(sector: AppSectorData)

    fun showShare(socialNetwork: SocialNetwork)

}
