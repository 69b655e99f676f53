/*
 * Prepares the drawer's data. Each user-profile emission from the repository becomes a
 * display-ready Profile. Its rating and order count are turned into one text with comma decimals
 * and abbreviated counts, and that rating appears only in profile mode 1 or when the repository
 * feature flag is on. Sector lists and lookups are passed straight through to AppStructureManager
 * and SectorsDataProvider.
 */
package com.obsazo.taxi.rides.ui.drawer

import android.content.Context
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData
import app.di.factory.SectorsDataProvider
import io.reactivex.rxjava3.core.Observable

class DrawerDataSource(
    private val appStructure: AppStructureManager,
    private val repository: SectorsDataProvider,
    private val context: Context
) {

    /**
     * A null rating means no rating is shown, and ratingWithOrderCountText may be empty or end in
     * a space.
     */
    data class Profile(val name: String, val avatarUrl: String, val rating: Float?, val ratingWithOrderCountText: String, val carName: String,
                       val carModel: String, val carClass: String, val isCourier: Boolean, val avatarCheckStatus: Int)

    fun getProfiles(): Observable<Profile> {
        /**
         * Each profile emission is mapped independently, so the drawer gets a new Profile on every
         * repository update.
         */
        return repository.getUserProfile().map(::mapProfile)
    }

    private fun mapProfile(profile: UserProfileStore): Profile {
        val cityRating: Float?
        val ratingWithOrderCountText: String
        // Outside profile mode 1 with the feature flag off, both rating and text are cleared.
        if (profile.getProfileMode() == 1 || repository.isFeatureEnabled()) {
            // A newbie gets a fixed text instead of a number, and the rating bar is hidden through
            // the null rating.
            if (profile.isNewbiePassenger()) {
                ratingWithOrderCountText = context.getString(R.string.newbie_text)
                cityRating = null
            } else {
                val rating = profile.getRatingRange()
                cityRating = rating
                val ratingInt = rating.toInt()
                // Whole ratings drop the decimal and others use a comma: 5.0 gives "5", 4.85 gives
                // "4,85".
                val cityRatingText = if (rating == ratingInt.toFloat()) ratingInt.toString() else rating.toString().replace(".", ",")
                val count = profile.performedCount
                // With count 1234 this gives "4,85 (1234)"; with count 0 it gives "4,85 " with a
                // trailing space.
                ratingWithOrderCountText = "$cityRatingText ${(if (count > 0) "(${formatCount(count)})" else "")}"
            }
        } else {
            ratingWithOrderCountText = ""
            cityRating = null
        }

        // Null strings become empty, and a null isCourier counts as false.
        return Profile(profile.getUsername().orEmpty(), profile.getAvatarMedium().orEmpty(),
                       cityRating, ratingWithOrderCountText, profile.getCarName().orEmpty(),
                       profile.getCarModel().orEmpty(), profile.getTransportClassTitle().orEmpty(),
                       profile.isCourier() == true, profile.getAvatarCheckStatus())
    }

    /**
     * The result is truncated, not rounded, to one decimal: 1_234_567 gives 12.34567, then 12,
     * then "1,2m"; 12_345 gives "12,3k"; 10_000 gives "10,0k"; and 9_999 stays "9999".
     */
    fun formatCount(count: Int): String {
        return when {
            count >= 1_000_000 -> "${(count / 100_000.0).toInt() / 10.0}m"
            count >= 10_000 -> "${(count / 100.0).toInt() / 10.0}k"
            else -> count.toString()
        }.replace(".", ",")
    }

    /**
     * Sectors named "mode" or "courier" are removed from the list for the given mode.
     */
    fun getFilteredSectors(mode: String): List<AppSectorData> {
        val excluded = setOf(
            "mode",
            "courier"
        )
        return appStructure.getSectors(mode).filterNot { it.name in excluded }
    }

    fun getSectors(): List<com.obsazo.taxi.rides.core.data.data.SocialNetwork> {
        return repository.getSectors()
    }

    /**
     * Returns null when the mode has no sector with that name.
     */
    fun findSector(mode: String, name: String): AppSectorData? {
        return appStructure.getSector(mode, name)
    }

}
