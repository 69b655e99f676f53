package jobs.drvb

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.feature.photo_check.ui.no_permission.NoPermissionFragment
import com.obsazo.taxi.rides.feature.photo_check.ui.photocheck.PhotoCheckFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Photo control: the operator asks the city's drivers for a photo check; the feed's banner says how many photos
// are still due, tapping it opens the check with the server's first photo screen, whose button starts the camera; each
// shot taken is uploaded and the check moves on to the next photo.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverPhotoCheckTest : DriverShell() {

    private fun dueTitle() = api("photocontrolcheckstatus", user.getAuthToken())["title"]?.takeIf { !it.isJsonNull }?.asString

    private fun screen(a: FragmentActivity) = fragments(a).filterIsInstance<PhotoCheckFragment>().lastOrNull { it.view?.isShown == true }

    /** A driver in a city whose operator asks for a photo check (the camera allowed unless [camera] is false) opens the
     *  app, waits for the feed's banner and taps it: the check opens on the server's first photo screen. */
    private fun openPhotoCheck(camera: Boolean = true): FragmentActivity {
        server
        citySector("photocheck_enabled" to true)
        if (camera) shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        val a = openAsDriver() as FragmentActivity
        val root = a.window.decorView
        until { find(root, "Photo check: 2 photo(s) left")?.isShown == true }
        press(find(root, "Photo check: 2 photo(s) left")!!)
        until(10000) { screen(a)?.let { "Photo of yourself" in texts(it.requireView()) } == true }
        return a
    }

    /** The check's button starts the camera app for a result: what the app asks of it. */
    private fun startCamera(a: FragmentActivity): Intent {
        press(screen(a)!!.requireView().findViewById<View>(R.id.photo_check_button_action))
        var ask: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // (Other screens the app has started for a result before, such as the system's settings, are passed over.)
        until { shadowOf(a).nextStartedActivityForResult?.takeIf { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }?.also { ask = it } != null }
        return ask!!.intent
    }

    /** The camera's files live in each test's own data directory; FileProvider keeps the first one's paths for the process. */
    @org.junit.Before
    fun freshFileProvider() {
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @Test
    fun theDriverOpensThePhotoCheckFromTheFeedsBannerAndItsCameraStarts() {
        val a = openPhotoCheck()
        // Its button starts the camera app, which is to write the shot into the check's own file (the app's file provider).
        val output = startCamera(a).getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.obsazo.taxi.rides.imagecropper.fileprovider", output.authority)
    }

    @Test
    fun aShotTheDriverCancelsSendsNothing() {
        val a = openPhotoCheck()
        // The camera app is closed without a shot.
        shadowOf(a).receiveResult(startCamera(a), Activity.RESULT_CANCELED, null)
        pump(2000)
        assertEquals("Photo check: 2 photo(s) left", dueTitle())
        assertTrue(backend.BackendServer.requests.none { it.startsWith("photocontroluploadimage") })
        assertTrue("Photo of yourself" in texts(screen(a)!!.requireView()))
    }

    /** The camera app takes the shot: it writes a JPEG into the file the app's uri names and returns RESULT_OK. */
    private fun shoot(a: FragmentActivity) {
        val ask = startCamera(a)
        val output = ask.getParcelableExtra<android.net.Uri>(MediaStore.EXTRA_OUTPUT)!!
        // (The host's streams of a provider's file can't be closed, so the shot goes to the file the uri names.)
        val file = context.cacheDir.walk().first { it.name == output.lastPathSegment }
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file)
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, Intent())
    }

    @Test
    fun theDriversShotsAreUploadedOneScreenAfterAnother() {
        val a = openPhotoCheck()
        shoot(a)
        // The photo reaches the server, which counts it off; the check moves on to its next photo.
        until(20000) { screen(a)?.let { "Photo of your car from the front" in texts(it.requireView()) } == true }
        assertEquals("1 photo(s) left", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals("Photo check: 1 photo(s) left", dueTitle())
        // The last photo taken, the check is sent and its screen closes.
        shoot(a)
        until(20000) { screen(a) == null }
        assertEquals("Photo check sent", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(null, dueTitle())
    }

    @Test
    fun aDriverWhoRefusesTheCameraIsShownWhereToAllowIt() {
        val a = openPhotoCheck(camera = false)
        press(screen(a)!!.requireView().findViewById<View>(R.id.photo_check_button_action))
        // The app asks for the camera, and the driver refuses.
        var ask: org.robolectric.shadows.ShadowActivity.PermissionsRequest? = null
        until { shadowOf(a).lastRequestedPermission?.takeIf { Manifest.permission.CAMERA in it.requestedPermissions }?.also { ask = it } != null }
        a.onRequestPermissionsResult(ask!!.requestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        val refused = shown<NoPermissionFragment>(a, "the screen of the refused camera")
        // No shot was taken and nothing was sent.
        assertTrue(backend.BackendServer.requests.none { it.startsWith("photocontroluploadimage") })
        assertEquals("Photo check: 2 photo(s) left", dueTitle())
        // Its button takes the driver to the app's page in the system settings, where the camera is allowed.
        press(refused.requireView().findViewById<View>(R.id.action_button))
        var settings: Intent? = null
        until { generateSequence { shadowOf(a).nextStartedActivity }.firstOrNull { it.action == android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS }?.also { settings = it } != null }
        assertEquals("package:com.obsazo.taxi.rides", settings!!.dataString)
    }
}
