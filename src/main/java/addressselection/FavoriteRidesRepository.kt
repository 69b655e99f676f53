/*
 * Loads saved favourite rides from the popular-routes preference, decodes the JSON list and maps
 * each entry through AddressMapper.
 */
package addressselection

import android.content.Context
import app.address.AddressMapper
import app.prefs.UserPreferences
import com.obsazo.taxi.rides.feature.address_selection.data.model.FavoriteRideData
import kotlinx.serialization.json.Json

class FavoriteRidesRepository(private val context: Context) {
    /**
     * Extra fields in the stored JSON are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Decoded only on the first getFavoriteRides call, so later preference changes are not seen.
     */
    private val favorites by lazy { loadFavorites() }

    private fun loadFavorites() =
        json.decodeFromString<List<FavoriteRideData>>(
            UserPreferences.getInstance(context).getUserPopularRoutes("[]")
        ).map { AddressMapper.toFavoriteAddresses(it) }

    fun getFavoriteRides() = favorites
}
