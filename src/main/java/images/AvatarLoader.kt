package images

import android.widget.ImageView
import app.common.loadRoundedImage
import com.obsazo.taxi.rides.R

/** Loads a user's avatar into an image view, round, over the anonymous picture; the big one stands in for a missing small one. */
object AvatarLoader {
    @JvmStatic
    fun load(view: ImageView, avatar: String?, avatarBig: String?) {
        view.loadRoundedImage(avatar ?: avatarBig, R.drawable.anon_profile)
    }
}
