package com.obsazo.taxi.rides.core.map.delegate

import app.map.MapController

/** The map the screens drive, under the name the screens of this package use. */
typealias MapDelegate = MapController
