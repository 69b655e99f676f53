/*
 * Presenter that keeps a mutable city list, fills it from the caller's initial data or from
 * delayed repository searches, and hands the chosen city back to the view as JSON inside an
 * Intent. Searches and the saving of the chosen city run in a lazily created main scope, which
 * onDestroy cancels. A generation counter makes sure only the newest search result reaches the
 * list.
 */
package citychoice

import android.content.Intent
import android.os.Bundle
import city.data.CityRepositoryImpl
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.google.gson.Gson
import app.config3.ProfilePrefs
import app.coroutines.launchSafely as launchSafe
import app.coroutines.launchCatching as launchWithCallbacks
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import app.prefs.PreferenceCleaner

class CityChoicePresenterImpl(
    private val appConfiguration: AppConfiguration,
    private val cityChoiceView: CityChoiceView,
    private val gson: Gson,
    private val dataStore: PreferenceCleaner,
    private val cityInteractorImpl: CityRepositoryImpl
) : CityChoicePresenter {

    companion object

    @set:JvmName("setCityList") private var cities: ArrayList<CityData>? = null

    private val scope by lazy { MainScope() }

    /**
     * Incremented on each search; a response is applied only if no later search has started since,
     * so late replies to older queries are dropped.
     */
    private var searchGeneration = 0

    override fun selectCity(position: Int, extras: Bundle?) {
        val intent = Intent()
        intent.putExtra("city", gson.toJson(cities?.get(position)))

        extras?.let {
            intent.putExtras(it)
        }

        scope.launchSafe {
            // The city id is saved in the background, and the view is dismissed and finished
            // without waiting for this write.
            dataStore.putValue(ProfilePrefs.INSTANCE.getChosenCityKey(), cities?.get(position)?.id.toString())
        }

        cityChoiceView.dismiss()
        cityChoiceView.setResultAndFinish(intent)
    }

    override fun setCities(cityList: ArrayList<CityData>?) {
        // Keeps the caller's list instance itself, so the nearby cities appended below and any
        // later search results change that same list.
        cities = cityList
        cityChoiceView.hideLoading()

        if (appConfiguration.nearCities != null && cityList != null) {
            val favCities: List<CityData> = appConfiguration.nearCities!!
            cityList.addAll(favCities)
        }
    }

    @Synchronized
    override fun search(query: String?, input: String?) {
        val generation = ++searchGeneration
        // A query of zero or one character skips the repository and resets the list to the nearby
        // cities; for example, "a" or null shows nearCities.
        if ((query ?: "").length > 1) {
            scope.launchWithCallbacks({
                cityChoiceView.showLoading()
            }, { response ->
                if (generation == searchGeneration) {
                    cities?.clear()
                    cities?.addAll(response)
                    cityChoiceView.showCities()
                }
            }, {
                cityChoiceView.showError()
            }, {
                cityChoiceView.hideLoading()
            }) {
                // Waits 500 ms before querying. Typing "mo" then "mos" quickly still runs both
                // requests, but only the "mos" reply passes the generation check.
                delay(500)

                cityInteractorImpl.searchCities(input.orEmpty(), query.orEmpty())
            }
        } else {
            cities?.clear()
            appConfiguration.nearCities?.let {
                cities?.addAll(it)
            }
            cityChoiceView.showCities()
        }
    }

    override fun onDestroy() {
        scope.cancel()
    }
}
