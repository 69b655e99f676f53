/*
 * Form action that requires a location accuracy; as a plain class rather than a data class, it
 * compares by identity.
 */
package app.order.state

import app.geo.LocationAccuracy

class RequiredAccuracyAction(val requiredAccuracy: LocationAccuracy) : FormAction()
