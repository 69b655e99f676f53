/*
 * Exposes one inject method for DriverRatingActivity; RatingView.getComponent returns it.
 */
package rating

import com.obsazo.taxi.rides.ui.driver.rating.DriverRatingActivity
import di.ComponentAnnotation

@ComponentAnnotation
interface RatingComponent {
    fun inject(activity: DriverRatingActivity)
}
