package com.obsazo.taxi.rides.feature.image_cropper

/**
 * The crop screen's image view; its callers name the look of the crop window by these kinds.
 */
class CropImageView {

    /** When the rule-of-thirds lines are drawn over the crop window. */
    enum class Guidelines {
        /** Never. */
        OFF,

        /** While the window is being moved or resized. */
        ON_TOUCH,

        /** Always. */
        ON,
    }

    /** The shape of the crop window. */
    enum class CropShape {
        RECTANGLE,
        OVAL,
    }
}
