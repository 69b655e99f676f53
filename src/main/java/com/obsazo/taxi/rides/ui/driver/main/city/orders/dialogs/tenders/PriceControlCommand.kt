package com.obsazo.taxi.rides.ui.driver.main.city.orders.dialogs.tenders

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * Sent by MultibidViewModel once a recalled bid is accepted: DriverTendersDialog shows the
 * price-control warning snackbar.
 */
object PriceControlCommand : ViewCommand
