/*
 * Scope annotation placed on LorvoVioOrdersComponent, kept at runtime so reflection can read it.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

@Retention(AnnotationRetention.RUNTIME)
annotation class LorvoVioOrdersScope
