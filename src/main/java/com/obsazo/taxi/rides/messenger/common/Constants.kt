/*
 * Holds the shared log tag string used when logging from messenger code.
 */
package com.obsazo.taxi.rides.messenger.common

object Constants {

    const val LOG_TAG = "Messenger"

}
