package auth.component

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.obsazo.taxi.rides.legacy.feature.auth.ui.AuthorizationFlowFragment

// Walks up the parent fragments to the enclosing authorization flow and returns its component.
fun Fragment.findComponent(): AuthComponent {
    // Starting from the parent means the flow fragment itself cannot use this lookup.
    var hostFragment: Fragment? = parentFragment
    while (hostFragment != null) {
        if (hostFragment is AuthorizationFlowFragment) {
            break
        }
        hostFragment = hostFragment.parentFragment
    }

    // Throws when no ancestor is an AuthorizationFlowFragment, including for a detached fragment.
    if (hostFragment == null) {
        error("Can not find component for ${this}")
    }
    // The default factory cannot build a holder that needs a constructor argument, so one must
    // already be stored here.
    val holder = ViewModelProvider(hostFragment).get(AuthComponentHolder::class.java)
    return holder.component
}
