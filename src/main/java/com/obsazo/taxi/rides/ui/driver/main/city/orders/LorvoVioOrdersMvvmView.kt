package com.obsazo.taxi.rides.ui.driver.main.city.orders

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * Adds nothing to ViewCommand; it only names this screen's commands.
 */
interface LorvoVioOrdersMvvmView : ViewCommand
