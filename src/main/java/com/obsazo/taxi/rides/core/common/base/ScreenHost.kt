package com.obsazo.taxi.rides.core.common.base

/**
 * A host whose window soft input mode screens may change. Each request is released once the
 * screen that made it is gone.
 */
interface ScreenHost {
    fun requestSoftInputMode(mode: Int)
    fun releaseSoftInputMode()
}
