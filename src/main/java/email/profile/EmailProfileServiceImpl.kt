/*
 * Fetches a profile by email through the repository inside the request executor and maps it to the
 * domain model; email updates go straight to the user store.
 */
package email.profile

import app.coroutines.RequestExecutor
import app.profile.mapper.ProfileMapper
import app.profile.model.Profile
import com.obsazo.taxi.rides.core.data.UserProfileStore

class EmailProfileServiceImpl(
    private val user: UserProfileStore,
    private val repository: ProfileRepository,
    private val networkCallExecutor: RequestExecutor
) : EmailProfileService {

    override suspend fun getProfile(email: String): Profile? {
        return networkCallExecutor.execute {
            // A response with no profile gives null without mapping.
            repository.fetchProfile(email).profile?.let { with(ProfileMapper) { it.toDomain() } }
        }
    }

    override fun updateEmail(email: String) {
        user.setEmail(email)
    }
}
