package screens

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.obsazo.taxi.rides.ui.driver.rating.DriverRatingActivity

/**
 * The driver's rating sector: the rating screen, opened over the driver's main screen.
 */
object DriverRatingScreen : ActivityScreen {
    override fun createIntent(context: Context): Intent = Intent(context, DriverRatingActivity::class.java)
}
