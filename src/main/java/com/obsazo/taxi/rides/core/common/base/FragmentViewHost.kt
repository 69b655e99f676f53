package com.obsazo.taxi.rides.core.common.base

/** A host activity that is told when a fragment it shows has created its view. */
interface FragmentViewHost {
    fun onFragmentViewCreated()

    /** Told when a fragment it shows has started. */
    fun onFragmentStarted()
}
