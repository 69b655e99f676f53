/*
 * Reads values from AppConfiguration and UserProfileStore for callers. It returns the configured
 * social networks, or an empty list when none are set. It also exposes the profile observable and
 * the isShowClientRating flag.
 */
package app.di.factory

import io.reactivex.rxjava3.core.Observable
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.SocialNetwork

class SectorsDataProvider(
    private val configuration: AppConfiguration,
    private val userRepository: UserProfileStore
) {

    fun getUserProfile(): Observable<UserProfileStore> = userRepository.getProfileSubject()

    fun getSectors(): List<SocialNetwork> = configuration.socialNetworks.orEmpty()

    fun isFeatureEnabled(): Boolean = configuration.isShowClientRating()
}
