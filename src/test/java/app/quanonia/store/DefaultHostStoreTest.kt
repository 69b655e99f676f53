/*
 * The test runs under Robolectric on the application context. DebugNetworkConfigRepository stores
 * the custom hosts and which one is selected, and DefaultHostStore is built on the app's config
 * prefs. The two objects share nothing directly, so the pick can only reach getFallbackHosts
 * through what is stored for that context.
 */
package app.quanonia.store

import app.prefs.AppConfigPrefs
import com.google.gson.Gson
import com.obsazo.taxi.rides.legacy.common.network_utils.debug.DebugNetworkConfigRepository
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The host picked in the server list is the one the app's requests go to.
@RunWith(RobolectricTestRunner::class)
class DefaultHostStoreTest {

    private val context = RuntimeEnvironment.getApplication()
    private val picker = DebugNetworkConfigRepository(Gson(), context)
    private val hosts = DefaultHostStore(Json, AppConfigPrefs.getInstance(context))

    @Test
    fun aPickedCustomHostLeadsAndAnyOtherPickLeavesThePublicHosts() {
        picker.setCustomHosts(listOf("http://127.0.0.1:8080"))
        // Index 0 is the custom host that was just added.
        picker.setSelectedIndex(0)
        assertEquals(listOf("http://127.0.0.1:8080"), hosts.getFallbackHosts())

        // Index 1 is past the only custom host.
        picker.setSelectedIndex(1)
        // This checks only that the list is no longer that single host; it does not check which
        // hosts take its place.
        assertNotEquals(listOf("http://127.0.0.1:8080"), hosts.getFallbackHosts())
    }
}
