/*
 * Exception signalling that 3DS verification failed, with a fixed message.
 */
package com.obsazo.taxi.rides.feature.payment.exception

class ThreeDomainsSecureException : Exception("3DS verification failed")
