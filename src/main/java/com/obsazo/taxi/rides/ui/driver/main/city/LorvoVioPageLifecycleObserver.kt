/*
 * Starts the view model's location observation on each resume and clears its disposables on each
 * pause, so that work only runs while the owner is resumed.
 */
package com.obsazo.taxi.rides.ui.driver.main.city

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.command.LorvoVioPageViewModel

class LorvoVioPageLifecycleObserver(private val viewModel: LorvoVioPageViewModel) :
    DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        viewModel.clearDisposables()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        viewModel.observeLocation()
    }
}
