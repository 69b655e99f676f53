/*
 * Finds the photo check component for a fragment by walking up its parent fragments to the nearest
 * PhotoCheckContainerFragment and reading the component from that container's
 * PhotoCheckComponentViewModel.
 */
package app.photocheck.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.photocheck.di.PhotoCheckFeatureComponent as PhotoCheckComponent
import com.obsazo.taxi.rides.feature.photo_check.ui.container.PhotoCheckContainerFragment

fun Fragment.findComponent(): PhotoCheckComponent {
    var parent = parentFragment
    while (parent != null && parent is PhotoCheckContainerFragment == false) {
        parent = parent.parentFragment
    }

    parent?.let { container ->
        ViewModelProvider(container)[PhotoCheckComponentViewModel::class.java]
            .getComponent()
            ?.let { return it }
    }

    // Reached when no ancestor is a container; error throws an IllegalStateException.
    error("Can not find component for $this")
}
