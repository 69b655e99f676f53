/*
 * Holds a toggle's key, description and debug mode; every new instance, copies included, registers
 * itself with FeatureFlags.
 */
package app.feature.toggle

import app.featureflags.FeatureFlags

data class FeatureToggleProperty @JvmOverloads constructor(
    val key: String,
    val description: String,
    var debugEnabledState : FeatureToggleMode = FeatureToggleMode.SERVER,
) {
    init {
        FeatureFlags.INSTANCE.getFlags().add(this)
    }
}
