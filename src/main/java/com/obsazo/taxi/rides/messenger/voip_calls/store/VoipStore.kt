package com.obsazo.taxi.rides.messenger.voip_calls.store
