/*
 * Declares what the driver new-order flow needs from the app: analytics, order and driver
 * repositories, the tender store, order types, location and preferences. Several property types
 * are import aliases, so the real class differs from the alias name.
 */
package app.di3

import app.di2.AppDependencies
import app.prefs.AppPreferences
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.OrderTypeRepository
import com.obsazo.taxi.rides.managers.DriverTenderManager as AppLocationManager
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import app.actions.ActionRouter as DriverDataRepository
import app.driverorder.convert.DriverOrderRepository as DriverOrderSource
import com.obsazo.taxi.rides.core.common.notifier.permission.PermissionNotifier as FeatureAnalytics

interface DriverNewOrderDependencies : AppDependencies {
    val featureAnalytics: FeatureAnalytics
    val driverOrderRepository: DriverOrderSource
    val masterTender: LorvoVioTender
    val application: MainApplication
    val driverRepository: DriverDataRepository
    val orderTypeRepository: OrderTypeRepository
    /**
     * The only nullable dependency in this interface.
     */
    val appLocationManager: AppLocationManager?
    val notificationManager: AppPreferences
}
