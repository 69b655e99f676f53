/*
 * Field-less singleton action, a ChatAction subtype that has only one shared instance.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

internal object ResumeScrollListenerCommandAction : ChatAction()
