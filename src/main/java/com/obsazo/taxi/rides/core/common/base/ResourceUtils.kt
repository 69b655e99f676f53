package com.obsazo.taxi.rides.core.common.base

/** A host activity that applies the keep-screen-on setting to its window. */
interface ResourceUtils {
    fun updateKeepScreenOn()
}
