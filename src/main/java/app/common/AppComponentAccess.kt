package app.common

import androidx.fragment.app.Fragment
import app.di2.AppComponent

/** The app's component, for a fragment that builds its own component on it. */
fun Fragment.getAppComponent(): AppComponent = appComponent
