/*
 * Holds the registration component in a view model, one per owner fragment.
 */
package feature.registration.di

import androidx.lifecycle.ViewModel

internal class ComponentViewModel(val component: RegistrationComponent2) : ViewModel()
