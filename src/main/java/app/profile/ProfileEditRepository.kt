/*
 * Declares the profile-editing contract: suspend calls fetch verify screens, update the profile
 * and check email status. Avatar loading reports through a callback that may receive null. Profile
 * changes are exposed as an observable stream.
 */
package app.profile

import android.graphics.Bitmap
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.core.data.data.email.EmailStatusData
import io.reactivex.rxjava3.core.Observable

interface ProfileEditRepository {
    suspend fun getVerifyScreens(): Any?
    suspend fun updateProfile(params: HashMap<String, Any>, avatar: Bitmap?, city: CityData?)
    fun cancelAvatarLoad()
    fun logProfileChange(editProfileMap: HashMap<String, Any>)
    fun loadAvatar(uri: String, onBitmapLoaded: (Bitmap?) -> Unit)
    suspend fun checkEmailStatus(email: String?): EmailStatusData?
    fun observeUpdates(): Observable<Any>
}
