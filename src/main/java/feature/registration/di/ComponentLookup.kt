/*
 * Finds the registration component for a nested fragment by walking up to its nearest
 * RegistrationFragment ancestor.
 */
package feature.registration.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.obsazo.taxi.rides.legacy.feature.registration.RegistrationFragment

internal fun Fragment.findComponent(): RegistrationComponent2 {
    // Starts at the parent, so the fragment itself is never matched.
    var curParent = parentFragment
    while(curParent != null) {
        if(curParent is RegistrationFragment) break
        curParent = curParent.parentFragment
    }
    if(curParent == null) {
        error("Can not find component for $this")
    }

    return ViewModelProvider(curParent)[ComponentViewModel::class.java].component
}
