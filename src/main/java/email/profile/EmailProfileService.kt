/*
 * Contract for looking up a profile by email and storing an email.
 */
package email.profile

import app.profile.model.Profile

interface EmailProfileService {
    suspend fun getProfile(email: String): Profile?
    fun updateEmail(email: String)
}
