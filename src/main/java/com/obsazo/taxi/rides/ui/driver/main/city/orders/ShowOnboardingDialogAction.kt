package com.obsazo.taxi.rides.ui.driver.main.city.orders

/**
 * Shows the orders feed onboarding dialog.
 */
object ShowOnboardingDialogAction : LorvoVioOrdersAction
