/*
 * Declares generate, which returns an id string; UuidGeneratorImpl implements it.
 */
package com.obsazo.taxi.rides.messenger.chat.domain

interface UuidGenerator {
    fun generate(): String
}
