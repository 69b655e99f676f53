package app.common

import androidx.fragment.app.Fragment
import app.di2.AppComponent
import app.di2.ComponentHolder

/** The app's component, for a fragment that builds its own component on it. */
fun Fragment.getAppComponent(): AppComponent =
    (requireContext().applicationContext as ComponentHolder).appComponent
