/*
 * Checked exception that wraps a decryption failure and keeps both its message and cause.
 */
package com.obsazo.taxi.rides.core.network.network.quanonia.error

class DecryptionException(message: String, cause: Throwable) : Exception(message, cause)
