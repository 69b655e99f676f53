/*
 * Declares no members of its own; it only narrows ComponentDependencies to the orders screen.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import di.ComponentDependencies

interface LorvoVioOrdersDependencies : ComponentDependencies
