package com.obsazo.taxi.rides.messenger.support_chat.ui

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * View command carrying the message text for the permission reason dialog.
 */
data class ShowPermissionReasonDialogCommand(val message: String) : ViewCommand
