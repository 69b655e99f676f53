/*
 * Declares a bare exception type that carries no message, cause or extra state.
 */
package com.obsazo.taxi.rides.ui.splash

class LogOutException : Exception()
