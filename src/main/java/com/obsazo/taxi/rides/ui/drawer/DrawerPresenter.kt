/*
 * Builds the drawer screen for one mode and forwards the user's drawer actions. On resume it pairs
 * the profile stream with the current item for this mode. Each pair refreshes the profile, sector
 * list, title and social networks on the main thread. The SectorsView callbacks turn taps into
 * analytics events and drawer controller calls that are keyed by mode.
 */
package com.obsazo.taxi.rides.ui.drawer

import app.base.WeakViewPresenter
import app.di.factory.SectorAnalytics
import app.di.factory.AppSectorItem as SectorItem
import app.di.factory.SectorsView
import app.flags.FeatureFlags
import app.support.NotificationSource
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.data.data.SocialNetwork
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData
import io.reactivex.rxjava3.core.Observable

class DrawerPresenter(
        private val mode: String,
        private val interactor: DrawerDataSource,
        private val supportChatInteractor: NotificationSource,
        private val drawerController: DrawerController,
        private val analytics: SectorAnalytics
) : WeakViewPresenter<DrawerView>(), SectorsView {

    /**
     * Uses clear() in onPause rather than dispose(), so the same container stays usable and
     * accepts the new subscription on the next onResume.
     */
    private val resumeDisposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Subscriptions in resumeDisposables live only from resume to pause, and onResume subscribes again.
     */
    override fun onPause() {
        resumeDisposables.clear()
    }

    override fun onResume() {
        // combineLatest first emits once both streams have produced a value, then again whenever
        // either changes, so a new profile or a new current item rebuilds the whole drawer.
        resumeDisposables.add(Observable.combineLatest(interactor.getProfiles(), drawerController.observeCurrentItem(mode), ::createPair)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    view?.showProfile(it.first)
                    loadSectors(it.second)
                    view?.showSocialNetworks(interactor.getSectors())
                }, {
                    timber.log.Timber.e(it)
                }))

        // This subscription is not in resumeDisposables, so onPause does not clear it.
        supportChatInteractor.observeNotifications()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    view?.showSupportBadge(it, "support")
                }).addDisposable()
    }

    /**
     * Picks the selected sector by exact name match. With currentItem "rides", only a sector named
     * "rides" gets true, and with no match nothing is highlighted.
     */
    private fun loadSectors(currentItem: String) {
        val sectors = interactor.getFilteredSectors(mode)
                .map { SectorItem(it, it.name == currentItem) }
        view?.showSectors(sectors)

        // The title changes only when the lookup returns a sector; when it returns null, the title
        // already shown stays.
        interactor.findSector(mode, "mode")?.run {
            view?.showTitle(title)
        }
    }

    override fun showSectorsList() {
        drawerController.navigateTo(mode, "mode")
    }

    override fun showEmptyState() {
        analytics.trackProfileClick()
        drawerController.closeDrawer()
        drawerController.navigateTo(mode, "appedit")
    }

    override fun openSector(sector: AppSectorData) {
        analytics.trackModuleSelect(sector.name)
        // The drawer closes before the branch, so it closes for every sector, including the
        // special name checked below.
        drawerController.closeDrawer()
        if (sector.name == "debug_menu") {
            FeatureFlags.instance.isBlocked()
        } else {
            drawerController.navigateTo(mode, sector.name)
        }
    }

    override fun showShare(socialNetwork: SocialNetwork) {
        analytics.trackShare(socialNetwork)
    }

    companion object {
        /**
         * Serves as the combiner function reference for combineLatest. The current item is the
         * second element, which the subscriber hands to loadSectors.
         */
        private fun createPair(
                profile: DrawerDataSource.Profile,
                currentItem: String
        ) = Pair(profile, currentItem)
    }
}
