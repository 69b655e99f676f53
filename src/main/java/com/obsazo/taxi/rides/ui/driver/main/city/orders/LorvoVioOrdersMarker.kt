/*
 * Empty interface with no members; implementing it adds no behaviour.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

interface LorvoVioOrdersMarker
