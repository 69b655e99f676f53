package photocheck

import androidx.fragment.app.Fragment
import com.obsazo.taxi.rides.feature.photo_check.ui.container.PhotoCheckContainerFragment

/**
 * Builds the photo check flow's entry fragment, the container that hosts its screens.
 */
class PhotoCheckFragmentFactory private constructor() {

    fun createFragment(): Fragment = PhotoCheckContainerFragment()

    companion object {
        val instance: PhotoCheckFragmentFactory = PhotoCheckFragmentFactory()
    }
}
