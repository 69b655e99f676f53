/*
 * Keeps a local list of on-the-way locations that mirrors the repository's latest answer, and
 * keeps the user's availability flag in step with it. Both load methods call the repository,
 * replace the list and set availability; the filtered one also bumps a usage counter in
 * preferences. refreshOrders fetches only while the list is empty.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import app.coroutines.RequestExecutor
import app.driver.model.DriverOnTheWay
import app.driver.model.DriverOnTheWayLocation
import app.driver.model.DriverOnTheWayLocation as DriverOrderValueCalculator
import app.driverorder.convert.RideDriverRepository
import app.prefs.AppPreferences
import com.obsazo.taxi.rides.core.data.UserProfileStore

class LorvoVioOrdersLoader(
  private val preferences: AppPreferences,
  private val user: UserProfileStore,
  private val driverRepository: RideDriverRepository,
  private val networkCallExecutor: RequestExecutor
) {
  /**
   * Every load clears this and refills it inside the executor block, so it holds only the last
   * response.
   */
  private val onTheWayOrders: ArrayList<DriverOnTheWayLocation> = ArrayList()
  /**
   * Read-only view of the same list object, so it shows later loads without being reassigned.
   */
  val orders: List<DriverOnTheWayLocation> = onTheWayOrders

  suspend fun loadOrders() {
    networkCallExecutor.execute {
      val locations = driverRepository.setDriverOnTheWay(false, null)
      onTheWayOrders.clear()
      onTheWayOrders.addAll(locations)
      user.setAvailable(false)
    }
  }

  suspend fun loadFilteredOrders(calculator: DriverOrderValueCalculator) {
    networkCallExecutor.execute {
      val locations = driverRepository.setDriverOnTheWay(true, calculator)
      onTheWayOrders.clear()
      onTheWayOrders.addAll(locations)
      user.setAvailable(true)
      val usageCount = preferences.onTheWayUsageCount
      // The count stops at 4: from 3 it becomes 4, and canRetry then turns false.
      if (usageCount <= 3) preferences.setOnTheWayUsageCount(usageCount + 1)
    }
  }

  val isAutoAccept: Boolean
    get() = user.getActiveFlag() == true

  suspend fun refreshOrders(): DriverOnTheWay {
    // An empty list triggers a network fetch; otherwise the answer is built from the cached list
    // and isOnlineMode with no call.
    return if (orders.isEmpty()) {
      networkCallExecutor.execute {
        val data = driverRepository.getDriverOnTheWay()
        onTheWayOrders.clear()
        onTheWayOrders.addAll(data.locations)
        user.setAvailable(data.isEnabled)
        return@execute data
      }
    } else {
      DriverOnTheWay(isEnabled = isOnlineMode, locations = orders)
    }
  }

  val canRetry: Boolean
    get() = preferences.onTheWayUsageCount <= 3

  val isOnlineMode: Boolean
    get() = user.getAvailable() == true

  fun setAutoAccept(active: Boolean) {
    user.setActiveFlag(active)
  }

  companion object
}
