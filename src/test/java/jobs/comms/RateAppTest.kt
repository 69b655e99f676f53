package jobs.comms

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.platform.app.InstrumentationRegistry
import app.prefs.AppPreferences
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ShadowPlayServices

// Rating the app. After a ride is rated, ReviewRateActivity.showRatingDialog sends the passenger back
// to ClientActivity with "showDialog" = 1 (CLEAR_TOP: the running ClientActivity gets it in onNewIntent),
// which asks for a store rating.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServices::class])
class RateAppTest : CommsRun() {

    /** The running ClientActivity gets "showDialog" = [which] (in onNewIntent); the dialog it puts up under [tag]. */
    private fun ClientActivity.question(which: Int, tag: String): AlertDialog {
        val intent = Intent(this, ClientActivity::class.java).putExtra("showDialog", which).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(this, intent)
        shadowOf(Looper.getMainLooper()).idle()
        return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
    }

    private fun askForRating(): Pair<ClientActivity, AlertDialog> {
        signIn("7011234567", "client")
        val main = launch() as ClientActivity
        return main to main.question(1, "reviewAppDialog")
    }

    // After a high rating the app may ask the passenger to share it instead ("showDialog" = 3); "No" counts
    // the question, so the review's store prompt stops after three.
    @Test
    fun thePassengerIsAskedToShareTheApp() {
        signIn("7011234568", "client")
        val main = launch() as ClientActivity
        val share = main.question(3, "SHARE_APP_DIALOG")
        share.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, AppPreferences.getInstance(context).shareDialogShowedCount)
    }

    private fun reviewShown() = AppPreferences.getInstance(context).isReviewDialogShowed

    // The passenger agrees: the app's store page opens and the app won't ask again.
    @Test
    fun thePassengerRatesTheAppInTheStore() {
        val (main, dialog) = askForRating()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.obsazo.taxi.rides", store.data.toString())
        assertTrue(reviewShown())
    }

    // "Later" only closes the question; "No" closes it for good; neither opens the store.
    @Test
    fun laterAsksAgainAndNoDoesNot() {
        val (main, later) = askForRating()
        later.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(reviewShown())
        val no = main.question(1, "reviewAppDialog")
        no.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(reviewShown())
        assertNull(shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW })
    }
}
