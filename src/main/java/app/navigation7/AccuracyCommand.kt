/*
 * A view command that carries the location accuracy to request.
 */
package app.navigation7

import app.geo.LocationAccuracy

class AccuracyCommand(val accuracy: LocationAccuracy) : ViewCommand()
