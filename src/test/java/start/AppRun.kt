package start

import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.google.firebase.provider.FirebaseInitProvider
import com.google.gson.Gson
import com.obsazo.taxi.rides.legacy.common.network_utils.debug.DebugNetworkConfigRepository
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.ui.splash.SplashActivity
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

// The start (README), shared by the tests of the jobs that run from it: the host has created MainApplication;
// the backend stand-in runs on this machine and the app's own server setting points at it; the launcher opens
// and the screen it leads to is shown. A job's test extends it, with @RunWith(RobolectricTestRunner::class)
// and @Config(shadows = [ShadowPlayServices::class]).
abstract class AppRun {

    val context = RuntimeEnvironment.getApplication()
    val server by lazy { BackendServer.start() }

    @After
    fun stop() = BackendServer.stop()

    fun launch(): Activity {
        // The host creates the manifest's providers; Robolectric leaves that to the caller.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.obsazo.taxi.rides.firebaseinitprovider")
        val picker = DebugNetworkConfigRepository(Gson(), context)
        picker.setCustomHosts(listOf(server))
        picker.setSelectedIndex(0)
        // The host shows the activity's window; Robolectric's legacy graphics leave it hidden, which holds
        // the splash animation (and so the splash) at its first frame.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        // The user has let the app post notifications.
        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next = shadowOf(splash).nextStartedActivity
        for (i in 0 until 100) {
            if (next != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(splash).nextStartedActivity
        }
        if (next == null) return splash.also { show(it) }
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        show(screen)
        return screen
    }

    // The user signs in over the backend's HTTP API, and the app keeps the phone and token it was given
    // (AuthRepository.saveCredentials); a driver has switched the profile to driver mode before.
    fun signIn(phone: String, mode: String) {
        api("authorization", null, "phoneCode" to "7", "phone" to phone)
        val code = BackendServer.sentCode("7$phone")!!
        val token = api("checkauthcode", null, "phone" to "7$phone", "authcode" to code)
            .getAsJsonArray("items")[0].asJsonObject["token"].asString
        if (mode == "driver") api("profileedit", token, "mode" to mode)
        val user = (context as MainApplication).user
        user.setInviteCodeOrNull("7$phone")
        user.setAuthToken(token)
    }

    fun api(path: String, token: String?, vararg form: Pair<String, String>): JsonObject {
        val c = URL("$server/api/$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        token?.let { c.setRequestProperty("token", it) }
        c.outputStream.use { out -> out.write(form.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }.toByteArray()) }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject.getAsJsonObject("response")
    }

    fun show(screen: Activity) {
        val root = screen.window.decorView
        println("Screen: ${screen.javaClass.name}")
        (screen as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { println("  fragment: ${it.javaClass.name}") }
        texts(root).forEach { println("  text: $it") }
        val png = File("target/start-${screen.javaClass.simpleName}.png")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  picture: ${png.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
