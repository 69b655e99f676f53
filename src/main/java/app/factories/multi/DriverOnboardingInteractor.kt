package app.factories.multi

import app.prefs.AppPreferences
import onboarding3.OnboardingData2

/**
 * The driver main screen's tutorials and onboarding: which tutorial of a sector was shown (stored per
 * sector, as the passenger's are), and the onboarding pages still to show with their shown mark.
 */
class DriverOnboardingInteractor(private val preferences: AppPreferences) {

    private val pages = ArrayList<OnboardingData2>()

    fun getStoredId(sectorName: String, id: String): String =
        preferences.getCustomTutorialId("driver", sectorName, id).orEmpty()

    fun storeId(sectorName: String, id: String) {
        preferences.setCustomTutorialId("driver", sectorName, id)
    }

    fun shouldShow(sectorName: String): Boolean = sectorName.isNotEmpty() && pages.isNotEmpty()

    fun getOnboardings(): List<OnboardingData2> = pages.toList()

    fun markShown() {
        pages.clear()
    }
}
