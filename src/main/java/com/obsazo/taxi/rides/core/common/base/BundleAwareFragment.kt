package com.obsazo.taxi.rides.core.common.base

import android.os.Bundle

/** A shown fragment that takes new arguments from its host without being recreated. */
interface BundleAwareFragment {
    fun handleArguments(args: Bundle)
}
