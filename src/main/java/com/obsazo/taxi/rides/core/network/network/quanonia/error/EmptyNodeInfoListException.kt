/*
 * Declares an IllegalStateException subtype that carries no message or cause.
 */
package com.obsazo.taxi.rides.core.network.network.quanonia.error

class EmptyNodeInfoListException : IllegalStateException()
