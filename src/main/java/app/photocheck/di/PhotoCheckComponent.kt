/*
 * Declares the dependency graph for the photo check feature, with one inject method per fragment
 * type: the container, the no-permission screen and both versions of the photo check screen. It
 * carries the ComponentScope annotation.
 */
package app.photocheck.di

import app.di2.AppComponent
import app.di2.ComponentScope
import com.obsazo.taxi.rides.feature.photo_check.ui.container.PhotoCheckContainerFragment
import com.obsazo.taxi.rides.feature.photo_check.ui.no_permission.NoPermissionFragment
import com.obsazo.taxi.rides.feature.photo_check.ui.photocheck.PhotoCheckFragment
import com.obsazo.taxi.rides.feature.photo_check.ui.photocheck.v2.PhotoCheckFragmentV2

@ComponentScope
interface PhotoCheckFeatureComponent {

    fun injectNoPermission(fragment: NoPermissionFragment)

    fun injectPhotoCheck(fragment: PhotoCheckFragment)

    fun injectPhotoCheckV2(fragmentV2: PhotoCheckFragmentV2)

    fun injectContainer(fragment: PhotoCheckContainerFragment)

    /**
     * Builds the feature component from an AppComponent passed in as coreProvider.
     */
    interface Factory {
        fun create(coreProvider: AppComponent): PhotoCheckFeatureComponent
    }
}
