/*
 * Keeps a built feature component in a ViewModel so that it outlives configuration changes of the
 * fragment that owns it.
 */
package app.photocheck.di

import androidx.lifecycle.ViewModel
import app.photocheck.di.PhotoCheckFeatureComponent as PhotoCheckComponent

class PhotoCheckComponentViewModel(
    private val component: PhotoCheckComponent,
) : ViewModel() {
    fun getComponent() = component
}
