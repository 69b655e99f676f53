/*
 * Stores the driver's remembered navigator app and a per-package transition counter in a
 * preference store. recordTransition opens a one-day window and sets the count to 1 when no window
 * is open, and otherwise raises the count to at most 5. observeTransitionAllowed reads the same
 * two keys and emits a single boolean. Only packages in the first package list are counted. Other
 * packages and null are ignored by recordTransition and give false from observeTransitionAllowed.
 */
package app.di.provider

import app.common.empty
import app.prefs.PreferenceCleaner
import app.prefs.intKey
import app.prefs.longKey
import app.prefs.stringKey
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take

class DriverNavigatorTransitions(
  private val dataStoreFacade: PreferenceCleaner,
) {
  private val yandexPackages = listOf(
    "ru.yandex.yandexmaps",
    "ru.yandex.yandexnavi",
  )
  private val dgisPackages = listOf(
    "ru.dublgis.dgismobile",
    "ru.dublgis.dgismobile4preview",
  )

  /**
   * The package name is appended to each key, so every package keeps its own count and window end
   * time.
   */
  private fun transitionCountKey(packageName: String) = intKey("TRANSITION_COUNT_KEY_$packageName")

  private fun transitionLimitKey(packageName: String) = longKey("TRANSITION_LIMIT_END_TIME_$packageName")

  /**
   * The empty string is the default, so an unset preference emits an empty string rather than
   * null.
   */
  fun observeRememberedNavigator(): kotlinx.coroutines.flow.Flow<String?> =
    dataStoreFacade.observeValue(driverRememberedNavigatorKey, String.empty()) as kotlinx.coroutines.flow.Flow<String?>

  /**
   * Takes only the current value, and maps a null stored value to an empty string.
   */
  suspend fun getRememberedNavigator(): String =
    observeRememberedNavigator().first() ?: String.empty()

  suspend fun saveRememberedNavigator(packageName: String?) {
    dataStoreFacade.putValue(driverRememberedNavigatorKey, packageName)
  }

  suspend fun clearRememberedNavigator() {
    // Writing null is how the remembered choice is cleared.
    dataStoreFacade.putValue(driverRememberedNavigatorKey, null)
  }

  // Emits true once the transition limit for the package is reached within the current period.
  fun observeTransitionAllowed(packageName: String?): kotlinx.coroutines.flow.Flow<Boolean> {
    val normalized = packageName ?: return kotlinx.coroutines.flow.flowOf(false)
    if (!isYandexPackage(normalized)) {
      return kotlinx.coroutines.flow.flowOf(false)
    }
    // take(1) makes this a one-shot snapshot rather than a live stream. Any error from the store
    // is turned into false. Because end time 0 is never in the future, a package with no window
    // yet gives false.
    return combine(
      dataStoreFacade.observeValue(transitionCountKey(normalized), 0) as kotlinx.coroutines.flow.Flow<Int>,
      dataStoreFacade.observeValue(transitionLimitKey(normalized), 0L) as kotlinx.coroutines.flow.Flow<Long>,
    ) { transitionCount, limitEndTimeMillis ->
      limitEndTimeMillis > System.currentTimeMillis() && transitionCount >= 5
    }.take(1).catch { emit(false) }
  }

  suspend fun recordTransition(packageName: String?) {
    val normalized = packageName ?: return
    if (!isYandexPackage(normalized)) return
    val transitionCountKey = transitionCountKey(normalized)
    val transitionLimitKey = transitionLimitKey(normalized)
    val transitionCount = dataStoreFacade.getOrDefault(transitionCountKey, 0)
    val limitEndTime = dataStoreFacade.getOrDefault(transitionLimitKey, 0L)
    val now = System.currentTimeMillis()
    // Inside the current window the count is raised and then stops at 5. For example, a count of 4
    // becomes 5, and a later call leaves it at 5.
    if (limitEndTime >= now) {
      if (transitionCount < 5) {
        dataStoreFacade.putValue(transitionCountKey, transitionCount + 1)
      }
      return
    }
    // If the window has expired or was never set (end time 0), a new window starts at now plus 24
    // hours, and this transition counts as the first.
    dataStoreFacade.putValue(transitionLimitKey, now + TimeUnit.DAYS.toMillis(1))
    dataStoreFacade.putValue(transitionCountKey, 1)
  }

  fun isYandexPackage(packageName: String): Boolean = packageName in yandexPackages

  fun isDgisPackage(packageName: String): Boolean = packageName in dgisPackages

  companion object {
    private val driverRememberedNavigatorKey = stringKey("REMEMBERED_DRIVER_NAVIGATOR")
  }
}
