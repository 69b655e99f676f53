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
import androidx.fragment.app.Fragment
import android.content.Intent
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** The waits' bounds are real time on a quiet machine; a busy one (CI's cores shared by the test processes) may take
 *  this many times as long for the same work, mostly at a process's first screens. */
const val PATIENCE = 3

// The start (README), shared by the tests of the jobs that run from it: the host has created MainApplication;
// the backend stand-in runs on this machine and the app's own server setting points at it; the launcher opens
// and the screen it leads to is shown. A job's test extends it, with @RunWith(RobolectricTestRunner::class)
// and @Config(shadows = [ShadowPlayServices::class]).
abstract class AppRun {

    companion object {
        // The app's settings and its DataStore are kept for the process, and a test class's tests share one JVM. The
        // next test's app reads them in its onCreate, before any @Before, and the last test's app may still be at work:
        // once they are dropped, its next read binds them to itself (its settings, its server's node). They go when a
        // test ends, and TestApp binds them to the new test's app first thing in its onCreate.
        fun dropProcessSettings(): Any {
            Class.forName("app.prefs.AppConfigPrefs").getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            val store = Class.forName("app.prefs.PreferenceCleaner").getDeclaredField("dataStore\$delegate").apply { isAccessible = true }.get(null)
            store.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(store, null)
            (Class.forName("androidx.datastore.core.okio.OkioStorage").getDeclaredField("activeFiles").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
            return store
        }

        fun bindProcessSettings(application: android.content.Context) {
            val store = dropProcessSettings()
            app.prefs.AppConfigPrefs.get(application)
            @Suppress("UNCHECKED_CAST") (store as kotlin.properties.ReadOnlyProperty<android.content.Context, Any>).getValue(application, AppRun::context)
        }
    }

    val context = RuntimeEnvironment.getApplication()
    val server by lazy { BackendServer.start() }

    // The passenger's stored ride is kept for the process (ClientWelleViaPreferences): the next test's app starts with none.
    @After
    fun stop() {
        BackendServer.stop()
        com.obsazo.taxi.rides.storeddata.clientcity.ClientWelleViaStorage.getInstance(context).setTender(null)
        dropProcessSettings()
    }

    // Each test is a new process of the app, but a test class's tests share one JVM: what the app caches for
    // its process's life, built on an earlier test's app graph, is dropped (the side menus' components, kept
    // per mode; the chat and call features' components; WorkManager's instance, bound to the first test's app;
    // the time of the last debounced click).
    @Before
    fun freshProcess() {
        listOf("client", "driver").forEach { app.component.AppComponentHolder.modeProvider.remove(it) }
        listOf("com.obsazo.taxi.rides.messenger.chat.di.ChatFeatureComponent",
            "com.obsazo.taxi.rides.messenger.chat.di.ChatComponentHolder",
            "com.obsazo.taxi.rides.messenger.voip_calls.di.CallFeatureComponent").forEach { name ->
            val owners = listOfNotNull(Class.forName(name), runCatching { Class.forName("$name\$Companion") }.getOrNull())
            owners.forEach { c ->
                c.declaredFields.filter { it.name == "component" }.forEach { f ->
                    f.isAccessible = true
                    val target = if (java.lang.reflect.Modifier.isStatic(f.modifiers)) null
                        else Class.forName(name).getDeclaredField("Companion").get(null)
                    f.set(target, null)
                }
            }
        }
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            Class.forName("androidx.work.impl.WorkManagerImpl").getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        Class.forName("app.common.ViewExtensionsKtKt").getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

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
        // The next screen covers the splash, whose window then shows no more (and its looping animation stops).
        splash.window.decorView.visibility = View.INVISIBLE
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        show(screen)
        return screen
    }

    // The user signs in over the backend's HTTP API, and the app keeps the phone and token it was given
    // (AuthRepository.saveCredentials); a driver has switched the profile to driver mode before. A registered
    // user's profile has the name and city the registration gave it; a new user's has none yet (the splash
    // leads it to the registration).
    fun signIn(phone: String, mode: String, registered: Boolean = true) {
        api("authorization", null, "phoneCode" to "7", "phone" to phone)
        val code = BackendServer.sentCode("7$phone")!!
        val token = api("checkauthcode", null, "phone" to "7$phone", "authcode" to code)
            .getAsJsonArray("items")[0].asJsonObject["token"].asString
        if (registered) api("profileedit", token, "username" to "Dana", "city_id" to "1")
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

    /** A user on another phone signs in over the stand-in's API (not in the app); returns its token. */
    fun otherSide(phone: String, mode: String): String {
        api("authorization", null, "phoneCode" to "7", "phone" to phone)
        val token = api("checkauthcode", null, "phone" to "7$phone", "authcode" to BackendServer.sentCode("7$phone")!!)
            .getAsJsonArray("items")[0].asJsonObject["token"].asString
        if (mode == "driver") api("profileedit", token, "mode" to mode)
        return token
    }

    /** Real time passes for the app's requests (they run on their own threads against the stand-in) and the
     *  main looper runs what they post, its clock going twice as fast. */
    fun settle(ms: Long = 500) {
        val end = System.currentTimeMillis() + ms
        do {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        } while (System.currentTimeMillis() < end)
    }

    /** The passenger's order with the form fields [order], bid on by the driver (with the bid's fields [bid]) and the bid
     *  taken, over the stand-in's API; returns the order's id. */
    fun acceptedOrder(passenger: String, driver: String, order: List<Pair<String, String>>, bid: List<Pair<String, String>> = emptyList()): String {
        val id = api("addorder", passenger, *order.toTypedArray()).getAsJsonObject("order")["id"].asString
        val tender = api("driverrequest", driver, "order_id" to id, *bid.toTypedArray()).getAsJsonObject("tender")["id"].asString
        api("settenderstatus", passenger, "tender_id" to tender, "status" to "accept")
        return id
    }

    /** Like settle, but bounded per round: on screens whose lists keep asking the frame clock for frames (their
     *  scroll bars redraw without end under legacy graphics), settle's idling would follow them without end. The
     *  main looper's clock moves [step] ms a round of 25 ms. */
    fun pump(ms: Long = 1500, step: Long = clockStep) {
        val looper = shadowOf(Looper.getMainLooper())
        val until = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < until) {
            Thread.sleep(25)
            var n = 0
            while (!looper.isIdle && n++ < 300) looper.runOneTask()
            ShadowSystemClock.advanceBy(Duration.ofMillis(step))
        }
    }

    /** How far pump moves the main looper's clock a round. */
    open val clockStep: Long = 25

    /** A user's tap on a screen that pump serves: a while after the last tap (the app's buttons ignore taps that
     *  follow within 500 ms), on the nearest view that takes clicks; then [after] ms of the app's work. */
    fun press(v: View, after: Long = 1500) {
        Thread.sleep(600)
        pump(100)
        generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable }?.performClick() ?: v.performClick()
        pump(after)
    }

    /** Waits, pumping, until the app's work has made [done] true; fails after [timeoutMs] times [PATIENCE]. */
    fun until(timeoutMs: Long = 20000, what: String = "the app", done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs * PATIENCE
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            pump(100)
        }
    }

    /** The app's fragment of type [T] once it shows its view (a dialog, a sheet), waited for with until. */
    inline fun <reified T : Fragment> shown(a: FragmentActivity, what: String): T {
        var found: T? = null
        until(what = what) { fragments(a).filterIsInstance<T>().firstOrNull()?.also { found = it }?.view != null }
        return found!!
    }

    /** Waits until the app's work has made [done] true; fails after [timeoutMs] times [PATIENCE]. */
    fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs * PATIENCE
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            settle(50)
        }
    }

    /** A user's tap on what shows [v]: a while after the last tap (the app's buttons ignore taps that follow
     *  within 500 ms), on the nearest view that takes clicks. */
    fun tap(v: View) {
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        generateSequence(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }?.performClick() ?: v.performClick()
        settle()
    }

    /** The view and all below it. */
    fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** The texts shown below [v]. */
    fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text view that shows [text]. */
    fun find(v: View, text: String): View? = views(v).firstOrNull { it is TextView && it.text.toString() == text }

    /** The screen's fragments and those they hold. */
    fun fragments(a: FragmentActivity): List<Fragment> {
        fun below(f: Fragment): List<Fragment> = listOf(f) + if (f.isAdded) f.childFragmentManager.fragments.flatMap(::below) else emptyList()
        return a.supportFragmentManager.fragments.flatMap(::below)
    }

    /** The activity the app started last, from a screen or from the application. */
    fun started(from: Activity? = null): Intent? =
        from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(context).nextStartedActivity

    /** The next screen [from] starts, waited for. */
    fun nextIntent(from: Activity, timeoutMs: Long = 5000): Intent {
        var next: Intent? = null
        waitFor(timeoutMs) { shadowOf(from).nextStartedActivity.also { next = it } != null }
        return next!!
    }

    /** Opens the screen an intent names, as the system would. */
    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { settle() }
    }

    /** Opens the activity the app started last. */
    fun openStarted(from: Activity? = null): Activity = open(started(from)!!)
}
