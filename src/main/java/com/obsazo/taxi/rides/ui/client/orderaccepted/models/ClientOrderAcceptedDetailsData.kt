package com.obsazo.taxi.rides.ui.client.orderaccepted.models

/**
 * The details shown for an accepted order; the ride screen's adapter delegates use this name.
 */
typealias ClientOrderAcceptedDetailsData = order.model.ClientOrderAcceptedDetailsData
