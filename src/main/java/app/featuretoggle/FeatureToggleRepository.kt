package app.featuretoggle

import app.feature.toggle.FeatureToggleProperty
import kotlinx.serialization.json.JsonArray

interface FeatureToggleRepository {

    /**
     * isIgnoreDebugState defaults to false, so callers must pass true to ignore the debug state.
     */
    fun isFeatureToggleEnabled(
        featureToggleProperty: FeatureToggleProperty,
        isIgnoreDebugState: Boolean = false,
    ): Boolean

    fun updateToggles(togglesJsonArray: JsonArray)

    fun reset()
}

/**
 * The configuration reads the toggles under this name as well.
 */
typealias FeatureTogglesRepository = FeatureToggleRepository
