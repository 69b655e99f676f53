/*
 * Carries a LocationAccuracy; as a plain class, instances compare by identity.
 */
package app.order.state

import app.geo.LocationAccuracy

class RequiredAccuracyAction2(val requiredAccuracy: LocationAccuracy) :
    OrderAction()
