/*
 * Holds the views of the camera photo layout. Either inflate overload builds the view tree and
 * hands its root to bind, which finds the retake button, the submit button and the image view. The
 * constructor then stores them with the root in final fields. After that the fields are read
 * directly, and no view is looked up again.
 */
package com.obsazo.taxi.rides.feature.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/features_camera_photo.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FeaturesCameraPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View cameraPhotoButtonRetake;

    @NonNull
    public final View cameraPhotoButtonSubmit;

    @NonNull
    public final ImageView imageView;

    private FeaturesCameraPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull View cameraPhotoButtonRetake, @NonNull View cameraPhotoButtonSubmit, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.cameraPhotoButtonRetake = cameraPhotoButtonRetake;
        this.cameraPhotoButtonSubmit = cameraPhotoButtonSubmit;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturesCameraPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so the root's
        // own layout_ attributes are not applied until some container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturesCameraPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the root by hand below, so the parent
        // here only supplies layout params. When attachToParent is true, parent must be non-null
        // or addView throws.
        View root = inflater.inflate(R.layout.features_camera_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturesCameraPhotoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup writes its id into id before the null check, so a break leaves id
            // holding the view that was missing. For example, a layout without the submit button
            // throws with a resource name ending in id/camera_photo_button_submit, and the image
            // view is never looked up.
            View cameraPhotoButtonRetake = ViewBindings.findChildViewById(rootView, id = R.id.camera_photo_button_retake);
            if (cameraPhotoButtonRetake == null) {
                break missingId;
            }

            View cameraPhotoButtonSubmit = ViewBindings.findChildViewById(rootView, id = R.id.camera_photo_button_submit);
            if (cameraPhotoButtonSubmit == null) {
                break missingId;
            }

            ImageView imageView = ViewBindings.findChildViewById(rootView, id = R.id.image_view);
            if (imageView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root throws
            // ClassCastException even when all three views were found.
            return new FeaturesCameraPhotoBinding((ConstraintLayout) rootView, cameraPhotoButtonRetake, cameraPhotoButtonSubmit, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
