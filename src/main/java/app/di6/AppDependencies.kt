/*
 * Lists the app-level objects an implementer must expose as read-only properties. Several property
 * names differ from their types: httpClient is an AppScope, router a SignRequestInterceptor, cache
 * a ServerTimeListener and locationSource a DeviceInfo.
 */
package app.di6

import android.content.Context
import app.coroutines.AppScope
import app.network.interceptor.SignRequestInterceptor
import app.network.model.ServerStreamHandler
import app.prefs.PreferenceCleaner
import app.timer.ServerTimeListener
import app.util.DeviceInfo
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore

interface AppDependencies {
    val context: Context
    val httpClient: AppScope
    val user: UserProfileStore
    val router: SignRequestInterceptor
    val cache: ServerTimeListener
    val settings: ServerStreamHandler
    val logger: PreferenceCleaner
    val configuration: AppConfiguration
    val locationSource: DeviceInfo
}
