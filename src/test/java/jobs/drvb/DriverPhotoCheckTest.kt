package jobs.drvb

import android.Manifest
import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.feature.photo_check.ui.photocheck.PhotoCheckFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

// J51 photo control: the operator asks the city's drivers for a photo check; the feed's banner says how many photos
// are still due, and tapping it opens the check, whose camera shot reaches the server.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DriverPhotoCheckTest : DriverShell() {

    private fun dueTitle() = api("photocontrolcheckstatus", user.getAuthToken())["title"]?.takeIf { !it.isJsonNull }?.asString

    private fun screen(a: FragmentActivity) = fragments(a).filterIsInstance<PhotoCheckFragment>().lastOrNull { it.view?.isShown == true }

    /** The camera app the check starts takes a shot into the file it was given, or is closed without one. */
    private fun camera(a: Activity, shot: Boolean) {
        var ask: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        until { shadowOf(a).nextStartedActivityForResult?.also { ask = it } != null }
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, ask!!.intent.action)
        if (shot) {
            val file = File(context.cacheDir, "image_cropper").listFiles()!!.maxByOrNull { it.lastModified() }!!
            ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file)
        }
        shadowOf(a).receiveResult(ask!!.intent, if (shot) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
        pump(500)
    }

    @Test
    fun theDriverOpensThePhotoCheckFromTheFeedsBannerAndSendsTheirPhoto() {
        server
        citySector("photocheck_enabled" to true)
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        val a = openAsDriver() as FragmentActivity
        val root = a.window.decorView
        until { find(root, "Photo check: 2 photo(s) left")?.isShown == true }

        press(find(root, "Photo check: 2 photo(s) left")!!)
        until(10000) { screen(a)?.let { "Photo of yourself" in texts(it.requireView()) } == true }

        // The first shot is taken and sent: the check moves on to the car, and the server has one photo left.
        press(screen(a)!!.requireView().findViewById<View>(R.id.photo_check_button_action))
        camera(a, shot = true)
        until(10000) { dueTitle() == "Photo check: 1 photo(s) left" }
        until { screen(a)?.let { "Photo of your car from the front" in texts(it.requireView()) } == true }
    }

    @Test
    fun aShotTheDriverCancelsSendsNothing() {
        server
        citySector("photocheck_enabled" to true)
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
        val a = openAsDriver() as FragmentActivity
        val root = a.window.decorView
        until { find(root, "Photo check: 2 photo(s) left")?.isShown == true }
        press(find(root, "Photo check: 2 photo(s) left")!!)
        until(10000) { screen(a)?.let { "Photo of yourself" in texts(it.requireView()) } == true }

        press(screen(a)!!.requireView().findViewById<View>(R.id.photo_check_button_action))
        camera(a, shot = false)
        pump(1500)
        assertEquals("Photo check: 2 photo(s) left", dueTitle())
        assertTrue(backend.BackendServer.requests.none { it.startsWith("photocontroluploadimage") })
        assertTrue("Photo of yourself" in texts(screen(a)!!.requireView()))
    }
}
