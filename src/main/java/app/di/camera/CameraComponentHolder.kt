/*
 * Keeps a camera component inside a ViewModel, so it lives as long as its ViewModelStore owner.
 */
package app.di.camera

import androidx.lifecycle.ViewModel

class CameraComponentHolder(val component: CameraComponent) : ViewModel()
