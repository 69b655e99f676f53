package com.obsazo.taxi.rides.core.common.base

/** A host activity that shows and hides a loader over its screens. */
interface LoadingHost {
    fun showLoader()
    fun hideLoader()
}
