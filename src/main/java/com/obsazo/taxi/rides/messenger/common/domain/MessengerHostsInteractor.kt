/*
 * Thin layer over the messenger preferences repository. It reads, validates and stores the
 * messenger service host, and it also supplies the list of predefined hosts.
 */
package com.obsazo.taxi.rides.messenger.common.domain

import app.multipart.ApiHosts
import com.obsazo.taxi.rides.messenger.common.data.MessengerPreferencesRepository

class MessengerHostsInteractor(private val preferencesRepository: MessengerPreferencesRepository) {
    fun getMessengerServiceHost(): String = preferencesRepository.messengerBaseHost

    fun isValidHost(host: String): Boolean = preferencesRepository.isValidHost(host)

    fun setMessengerServiceHost(host: String) =
        preferencesRepository.setMessengerServiceHost(host)

    /**
     * This list is read once, when the interactor is created.
     */
    val predefinedHosts: List<String> = ApiHosts.INSTANCE.getAllHosts()
}
