/*
 * Chooses the rank and rating text for a passenger profile. When the toggler hides ratings, rank
 * becomes null and any non-null rating is replaced by the fixed text "5 (5)".
 */
package experiments

import features.FeatureToggler
import com.obsazo.taxi.rides.core.data.data.PassengerCityProfile

class RankTextFormatter(
    private val featureToggler: FeatureToggler
) {
    fun rankFor(profile: PassengerCityProfile?): String? =
        profile?.rankText?.takeIf { !featureToggler.isRatingHidden() }

    fun ratingFor(profile: PassengerCityProfile?): String? {
        val raw = profile?.ratingText ?: return null
        return if (featureToggler.isRatingHidden())"5 (5)"else raw
    }
    companion object
}
