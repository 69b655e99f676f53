/*
 * Holds an untyped component object inside a ViewModel, so the object shares that ViewModel's
 * lifetime.
 */
package app.di2

import androidx.lifecycle.ViewModel

class ComponentViewModel(val component: Any) : ViewModel()
