package com.obsazo.taxi.rides.ui.driver.navigationMap.models

/**
 * The ride screen's name for a change of the order proposed during the ride (its state, texts,
 * old and new price, and the handler that runs it once), as RideDataSource.observeOrderModification
 * streams it.
 */
typealias OrderModificationModel = app.rides.tender.ModificationInfo
