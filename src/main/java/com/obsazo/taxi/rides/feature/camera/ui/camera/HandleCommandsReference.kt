/*
 * Exposes CameraFragment.handleCommands as a (ViewCommand) -> Unit function through delegation.
 */
package com.obsazo.taxi.rides.feature.camera.ui.camera

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

private class HandleCommandsReference(
    fragment: CameraFragment,
) : (ViewCommand) -> Unit by (fragment::handleCommands)
