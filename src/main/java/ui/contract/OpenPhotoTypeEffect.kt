package ui.contract

import infopanel.model.ExplanationParams

/**
 * Asks the photo-check screen to open the explanation panel for one photo type.
 */
data class OpenPhotoTypeEffect(val type: ExplanationParams) : ScreenContract
