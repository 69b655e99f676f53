/*
 * A feature flag that changes LocationManagerSource's API 31+ provider choice.
 */
package app.geo

interface LocationExperiment {
    val isEnabled: Boolean
}
