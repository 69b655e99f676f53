/*
 * Builds a single shared ImageCropper in a static initializer. It requests 200 dp, converted to
 * pixels, on both axes, with a free aspect ratio, no guidelines and a rectangular crop shape.
 * getDefaultOptions hands that same object to every caller.
 */
package app.cropper;

import app.common.DimensionUtils;

import com.obsazo.taxi.rides.feature.image_cropper.CropImageView;
import com.obsazo.taxi.rides.feature.image_cropper.ImageCropper;

public abstract class CropImageDefaults {

    private static final int DEFAULT_SIZE = DimensionUtils.dpToPxSystem(200);
    private static final ImageCropper DEFAULT_OPTIONS = new ImageCropper();
    static {
        DEFAULT_OPTIONS.fixAspectRatio = false;
        DEFAULT_OPTIONS.guidelines = CropImageView.Guidelines.OFF;
        DEFAULT_OPTIONS.cropShape = CropImageView.CropShape.RECTANGLE;
        DEFAULT_OPTIONS.setRequestedSize(DEFAULT_SIZE, DEFAULT_SIZE);
        DEFAULT_OPTIONS.aspectRatioX = 1;
        DEFAULT_OPTIONS.aspectRatioY = 1;
    }

    /**
     * Returns the shared instance itself, not a copy, so a caller that changes one of its fields
     * changes the defaults seen by all later callers.
     */
    public static final ImageCropper getDefaultOptions() {
        return DEFAULT_OPTIONS;
    }

}
