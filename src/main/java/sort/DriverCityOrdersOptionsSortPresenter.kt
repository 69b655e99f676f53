package sort

import app.base.WeakViewPresenter
import com.github.terrakok.cicerone.Router
import com.obsazo.taxi.rides.core.data.AppConfiguration
import javax.inject.Inject

/**
 * Chooses how the driver's city order feed is sorted. The choice is the sorting mode that
 * LorvoVioOrdersInteractor sends with each feed request ("time" or "distance"); no stored mode
 * means sorting by time, as the options screen shows it.
 */
class DriverCityOrdersOptionsSortPresenter @Inject constructor(
    private val router: Router,
    private val appConfiguration: AppConfiguration,
) : WeakViewPresenter<DriverCityOrdersOptionsSortView>() {

    override fun attachView(view: DriverCityOrdersOptionsSortView) {
        super.attachView(view)
        showChosen()
    }

    fun onBackClicked() {
        router.exit()
    }

    fun onFirstSortSelected() {
        choose(SORT_BY_TIME)
    }

    fun onSecondSortSelected() {
        choose(SORT_BY_DISTANCE)
    }

    private fun choose(mode: String) {
        appConfiguration.setSortBy(mode)
        showChosen()
    }

    private fun showChosen() {
        val view = view ?: return
        if (appConfiguration.getSortBy() == SORT_BY_DISTANCE) {
            view.highlightSecondOption()
        } else {
            view.highlightFirstOption()
        }
    }

    private companion object {
        const val SORT_BY_TIME = "time"
        const val SORT_BY_DISTANCE = "distance"
    }
}
