package jobs.crosscut

import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.feature.onboarding.ui.OnboardingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The server has published a tutorial for the intercity sector; the passenger opens the sector from the
// menu and the tutorial shows, once: opened again, the sector shows without it.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class TutorialTest : jobs.account.Shell() {

    private fun FragmentActivity.tutorials() = supportFragmentManager.fragments.filterIsInstance<OnboardingFragment>()

    @Test
    fun aSectorsTutorialShowsTheFirstTimeTheSectorIsOpened() {
        signIn("7051234567", "client")
        BackendServer.tutorials["appintercity"] = listOf("Intercity trips" to "Post a request and drivers answer with offers")
        val shell = launch() as FragmentActivity
        settle()
        clickSector(shell, "Intercity")
        val tutorial = shell.tutorials().single()
        assertTrue(texts(tutorial.requireView()).contains("Intercity trips"))

        clickSector(shell, "City")
        clickSector(shell, "Intercity")
        assertEquals(emptyList<OnboardingFragment>(), shell.tutorials().filter { it.isAdded })
    }

    // A tutorial of two pages: the passenger goes on to the second page, back to the first, then skips the rest.
    // Skipped early, the tutorial closes onto its sector and isn't shown again when the sector is opened again.
    @Test
    fun aTutorialSkippedEarlyClosesAndIsNotShownAgain() {
        signIn("7051234568", "client")
        BackendServer.tutorials["appintercity"] = listOf("Intercity trips" to "Post a request and drivers answer with offers",
            "Offers" to "Pick the driver whose offer suits you")
        val shell = launch() as FragmentActivity
        settle()
        clickSector(shell, "Intercity")
        val tutorial = shell.tutorials().single()
        val pager = tutorial.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)
        tap(tutorial.requireView().findViewById(R.id.onboarding_btn_forward))
        assertEquals(1, pager.currentItem)
        tap(tutorial.requireView().findViewById(R.id.onboarding_btn_back))
        assertEquals(0, pager.currentItem)

        tap(tutorial.requireView().findViewById(R.id.onboarding_btn_skip))
        assertEquals(emptyList<OnboardingFragment>(), shell.tutorials().filter { it.isAdded })
        clickSector(shell, "City")
        clickSector(shell, "Intercity")
        assertEquals(emptyList<OnboardingFragment>(), shell.tutorials().filter { it.isAdded })
    }
}
