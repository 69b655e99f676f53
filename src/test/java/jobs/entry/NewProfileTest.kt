package jobs.entry

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.registration.RegistrationMode
import backend.BackendServer
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.ui.edit_text.EditTextLayout
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.RegAvatarFragment
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.choose_avatar_bs.ChooseAvatarBottomSheet
import com.obsazo.taxi.rides.legacy.feature.registration.base.RegBaseFragment
import com.obsazo.taxi.rides.legacy.feature.registration.city.facelift.CityListDialog
import com.obsazo.taxi.rides.legacy.feature.registration.idpassport.facelift.RegIdPassportFragment
import com.obsazo.taxi.rides.legacy.feature.registration.mode.RegModeFragment
import com.obsazo.taxi.rides.legacy.feature.registration.name.facelift.RegNameFragment
import com.obsazo.taxi.rides.legacy.feature.registration.termsOfUse.RegTermsOfUseFragment
import com.obsazo.taxi.rides.ui.registration.RegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A new user registers: city, role, name, ID and the public offer, the steps the operator asks of a new
// profile. The user has signed in with a phone and has no name yet: the splash leads it to the registration
// (RegistrationActivity, NEW_USER).
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class NewProfileTest : start.AppRun() {

    private fun view(a: Activity, id: Int): View = views(a.window.decorView).first { it.id == id && it.isShown }

    private fun step(a: FragmentActivity): Fragment? = fragments(a).lastOrNull { it is RegBaseFragment }

    /** The operator asks new profiles for their role (and [photo]: a photo) and ID and to accept the offer; the user
     *  has signed in. */
    private fun registration(phone: String, photo: Boolean = false): FragmentActivity {
        server.length
        BackendServer.registrationSteps += mapOf("name" to "mode", "skippable" to false, "title" to "Who are you?",
            "description" to "Passenger or driver")
        if (photo) BackendServer.registrationSteps += mapOf("name" to "avatar", "skippable" to false, "title" to "Your photo",
            "description" to "Passengers see it")
        BackendServer.registrationSteps += mapOf("name" to "passport_id", "skippable" to false, "title" to "Your ID",
            "description" to "The number on your ID card")
        BackendServer.offerApproveRequired = true
        signIn(phone, "client", registered = false)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA)
        // The steps scroll, and a scroll view's bars redraw without end under legacy graphics in a window marked
        // visible: the registration's window (which launch opens after the splash) is not marked so.
        (context as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPreCreated(a: Activity, state: Bundle?) {
                if (a is RegistrationActivity) System.setProperty("robolectric.areWindowsMarkedVisible", "false")
            }
            override fun onActivityCreated(a: Activity, state: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, state: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        val reg = launch()
        assertEquals(RegistrationActivity::class.java, reg.javaClass)
        assertEquals(RegistrationMode.NEW_USER, reg.intent.getSerializableExtra("ARG_REG_MODE"))
        return reg as FragmentActivity
    }

    /** The city is not found from here: the user looks it up in the list and confirms it; then picks the role, and
     *  the [next] step opens. */
    private fun cityAndRole(reg: FragmentActivity, role: Int, next: Class<*> = RegNameFragment::class.java) {
        waitFor(8000) { texts(reg.window.decorView).contains("City not determined") }
        tap(view(reg, R.id.formBackButton))
        val list = fragments(reg).filterIsInstance<CityListDialog>().first().requireView()
        list.findViewById<EditText>(R.id.city_list_facelift_dialog_edittext_city_name).setText("Ast")
        waitFor(5000) { find(list, "Astana") != null }
        tap(find(list, "Astana")!!)
        assertTrue(texts(reg.window.decorView).contains("City: Astana"))
        tap(view(reg, R.id.formConfirmButton))
        waitFor(8000) { step(reg) is RegModeFragment }
        tap(view(reg, role))
        waitFor(5000) { next.isInstance(step(reg)) }
    }

    /** The screen the registration has started for a result, that [which] tells. */
    private fun asked(a: Activity, which: (Intent) -> Boolean): ShadowActivity.IntentForResult {
        var ask: ShadowActivity.IntentForResult? = null
        until { shadowOf(a).nextStartedActivityForResult?.takeIf { which(it.intent) }?.also { ask = it } != null }
        return ask!!
    }

    private fun enterName(reg: FragmentActivity, first: String, last: String) {
        view(reg, R.id.first_name_input).let { (it as EditText).setText(first) }
        view(reg, R.id.last_name_input).let { (it as EditText).setText(last) }
        tap(view(reg, R.id.reg_name_button_next))
    }

    // The new user goes through the steps; the profile reaches the server with all of them, the server
    // asks nothing more, and the registration closes as done (the splash then leads on).
    @Test
    fun aNewUserRegistersAsADriver() {
        val reg = registration("7019990011")
        cityAndRole(reg, R.id.reg_mode_button_driver)
        enterName(reg, "Aida", "Bek")
        waitFor(5000) { step(reg) is RegIdPassportFragment }
        (view(reg, R.id.masked_input) as EditText).setText("123456789")
        tap(view(reg, R.id.reg_id_passport_button_next))
        waitFor(5000) { step(reg) is RegTermsOfUseFragment }
        tap(view(reg, R.id.reg_terms_celllayout_holder))
        tap(view(reg, R.id.reg_terms_button_continue))
        waitFor(8000) { reg.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(reg).resultCode)
        val u = BackendServer.users["77019990011"]!!
        assertEquals(mapOf("firstname" to "Aida", "lastname" to "Bek", "passport_id" to "123456789", "offer_policy_accepted" to "1"),
            u.fields.filterKeys { it in setOf("firstname", "lastname", "passport_id", "offer_policy_accepted") })
        assertEquals("driver", u.mode)
        assertEquals(2, u.cityId)
        assertFalse((context as MainApplication).user.hasPendingRegistration())
    }

    // A step back: the user has given the ID, goes back from the offer to the role (the system's Back) and picks
    // it again; the ID given stays, and the profile reaches the server with it.
    @Test
    fun theIdStaysWhenTheUserGoesBackToTheRole() {
        val reg = registration("7019990044")
        cityAndRole(reg, R.id.reg_mode_button_driver)
        enterName(reg, "Aida", "Bek")
        waitFor(5000) { step(reg) is RegIdPassportFragment }
        (view(reg, R.id.masked_input) as EditText).setText("123456789")
        tap(view(reg, R.id.reg_id_passport_button_next))
        waitFor(5000) { step(reg) is RegTermsOfUseFragment }
        for (back in listOf(RegIdPassportFragment::class.java, RegNameFragment::class.java, RegModeFragment::class.java)) {
            settle(600)
            reg.onBackPressed()
            waitFor(5000) { back.isInstance(step(reg)) }
        }
        tap(view(reg, R.id.reg_mode_button_driver))
        waitFor(5000) { step(reg) is RegNameFragment }
        enterName(reg, "Aida", "Bek")
        waitFor(5000) { step(reg) is RegIdPassportFragment }
        tap(view(reg, R.id.reg_id_passport_button_next))
        waitFor(5000) { step(reg) is RegTermsOfUseFragment }
        tap(view(reg, R.id.reg_terms_celllayout_holder))
        tap(view(reg, R.id.reg_terms_button_continue))
        waitFor(8000) { reg.isFinishing }
        assertEquals("123456789", BackendServer.users["77019990044"]!!.fields["passport_id"])
    }

    // The photo step, for a passenger whose operator has removed the name step (REGISTRATION_SKIP_NAME_STEP):
    // the role leads straight to the photo, and no name goes with the profile. The user taps the photo and picks the
    // camera; the camera app writes its shot into the file the app gave it (the app's file provider), and the app
    // hands the shot to the crop screen (the cropper library's CropImageActivity). The user confirms the crop; the
    // cropped photo shows on the step, goes on with the profile and reaches the server, which holds it as the user's
    // avatar.
    @Test
    @Config(shadows = [ShadowCropperTextures::class])
    fun theNewUsersPhotoGoesFromTheCameraThroughTheCropToTheServer() {
        server.length
        BackendServer.toggles.add("REGISTRATION_SKIP_NAME_STEP")
        val reg = registration("7019990033", photo = true)
        cityAndRole(reg, R.id.reg_mode_button_client, RegAvatarFragment::class.java)
        // Without a photo the step offers no way on.
        assertTrue(views(reg.window.decorView).none { it.id == R.id.reg_avatar_button_next && it.isShown })
        tap(view(reg, R.id.reg_avatar_view))
        val sheet = shown<ChooseAvatarBottomSheet>(reg, "the photo's sources")
        /** The user picks the camera in the sheet; the camera writes its shot; the app asks the crop screen for it. */
        fun shoot(): ShadowActivity.IntentForResult {
            tap(sheet.requireView().findViewById(R.id.header))
            val camera = asked(reg) { it.action == MediaStore.ACTION_IMAGE_CAPTURE }
            val shot = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            assertEquals("com.obsazo.taxi.rides.imagecropper.fileprovider", shot.authority)
            val file = File(context.cacheDir, "image_cropper/" + shot.path!!.substringAfter("/image_cropper/"))
            val picture = BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB).apply {
                createGraphics().run { color = java.awt.Color(200, 120, 40); fillRect(0, 0, 320, 240); dispose() }
            }
            ImageIO.write(picture, "jpg", file)
            shadowOf(reg).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
            val crop = asked(reg) { it.component?.className == CropImageActivity::class.java.name }
            val source = crop.intent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)!!.getParcelable<Uri>(CropImage.CROP_IMAGE_EXTRA_SOURCE)!!
            assertEquals(file.absolutePath, source.path)
            return crop
        }
        // The user backs out of the crop screen: the sheet stays for another choice, and the step still offers no way on.
        val first = shoot()
        val backedOut = open(first.intent)
        (backedOut as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        assertTrue(backedOut.isFinishing)
        shadowOf(reg).receiveResult(first.intent, shadowOf(backedOut).resultCode, shadowOf(backedOut).resultIntent)
        settle()
        assertTrue(sheet.isAdded)
        assertTrue(views(reg.window.decorView).none { it.id == R.id.reg_avatar_button_next && it.isShown })
        val crop = shoot()
        // The crop screen shows the shot; the user confirms the crop with its menu's crop item, and the crop screen
        // answers the registration, which takes the cropped photo and shows it on the step.
        val cropper = open(crop.intent)
        val image = cropper.findViewById<CropImageView>(R.id.cropImageView)
        until(what = "the shot on the crop screen") { image.wholeImageRect != null }
        shadowOf(cropper).clickMenuItem(R.id.crop_image_menu_crop)
        until(what = "the crop") { cropper.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).resultCode)
        shadowOf(reg).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        until(what = "the photo on the step") { views(reg.window.decorView).any { it.id == R.id.reg_avatar_button_next && it.isShown } }
        tap(view(reg, R.id.reg_avatar_button_next))
        waitFor(5000) { step(reg) is RegIdPassportFragment }
        (view(reg, R.id.masked_input) as EditText).setText("987654321")
        tap(view(reg, R.id.reg_id_passport_button_next))
        waitFor(5000) { step(reg) is RegTermsOfUseFragment }
        tap(view(reg, R.id.reg_terms_celllayout_holder))
        tap(view(reg, R.id.reg_terms_button_continue))
        waitFor(8000) { reg.isFinishing }
        // The photo went with the profile: the server holds it for the user and shows it at the user's avatar.
        val u = BackendServer.users["77019990033"]!!
        assertNull(u.fields["firstname"])
        assertTrue(u.avatar!!.isNotEmpty())
        assertEquals("${server}/avatars/${u.id}.jpg", (context as MainApplication).user.getAvatarBig())
    }

    // The rules (NameEnterPresenter): a passenger is asked the name (the operator has not removed the step); an
    // empty first name and a name with digits are refused on the step with the app's messages; nothing is sent and
    // the step stays.
    @Test
    fun theNameStepRefusesAnEmptyOrInvalidName() {
        val reg = registration("7019990022")
        cityAndRole(reg, R.id.reg_mode_button_client)
        val field = view(reg, R.id.first_name_layout) as EditTextLayout
        enterName(reg, "", "Bek")
        assertTrue(field.isError)
        assertEquals(context.getString(R.string.emptyFirstNameError), field.helpText.toString())
        enterName(reg, "Aida2", "Bek")
        assertEquals(context.getString(R.string.invalidNameError), field.helpText.toString())
        settle(1000)
        assertTrue(step(reg) is RegNameFragment)
        assertNull(BackendServer.users["77019990022"]!!.fields["firstname"])
    }

    // The rules (PassportPresenter): a driver types an ID with letters; the step refuses it with the app's message,
    // stays, and sends nothing.
    @Test
    fun theIdStepRefusesAnIdWithLetters() {
        val reg = registration("7019990055")
        cityAndRole(reg, R.id.reg_mode_button_driver)
        enterName(reg, "Aida", "Bek")
        waitFor(5000) { step(reg) is RegIdPassportFragment }
        (view(reg, R.id.masked_input) as EditText).setText("AB1234567")
        tap(view(reg, R.id.reg_id_passport_button_next))
        settle(1000)
        assertTrue(step(reg) is RegIdPassportFragment)
        assertFalse(reg.isFinishing)
        val field = view(reg, R.id.input_layout) as EditTextLayout
        assertTrue(field.isError)
        assertEquals(context.getString(R.string.invalidIdPassport), field.helpText.toString())
        assertNull(BackendServer.users["77019990055"]!!.fields["passport_id"])
    }
}
