/*
 * Exposes the CallFacade binding so other components can declare this interface as a dependency.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di

import com.obsazo.taxi.rides.messenger.voip_calls.CallFacade

interface CallFeatureProvider {

    fun provideCallFacade(): CallFacade
}
