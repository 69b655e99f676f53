/*
 * Wraps a ConstraintLayout root whose only bound child is the included progress overlay, and gives
 * callers that overlay's binding as contentBinding. bind finds the include by photo_check_content
 * and hands it to FeaturePhotoCheckProgressBinding.bind, so both a missing include and a missing
 * progress bar fail while binding.
 */
package com.obsazo.taxi.rides.feature.photo_check.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/feature_photo_check_fragment_photo_check_container.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FeaturePhotoCheckFragmentPhotoCheckContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FeaturePhotoCheckProgressBinding contentBinding;

    private FeaturePhotoCheckFragmentPhotoCheckContainerBinding(@NonNull ConstraintLayout rootView, @NonNull FeaturePhotoCheckProgressBinding contentBinding) {
        this.rootView = rootView;
        this.contentBinding = contentBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturePhotoCheckFragmentPhotoCheckContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturePhotoCheckFragmentPhotoCheckContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root; with attachToParent true, parent must
        // be non-null.
        View root = inflater.inflate(R.layout.feature_photo_check_fragment_photo_check_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturePhotoCheckFragmentPhotoCheckContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With only one required view, a break here always leaves id as
            // R.id.photo_check_content.
            View contentBinding = ViewBindings.findChildViewById(rootView, id = R.id.photo_check_content);
            if (contentBinding == null) {
                break missingId;
            }
            // A missing progress bar inside the include throws from this nested call, naming
            // photo_check_progress.
            FeaturePhotoCheckProgressBinding binding_contentBinding = FeaturePhotoCheckProgressBinding.bind(contentBinding);

            // The cast expects a ConstraintLayout root.
            return new FeaturePhotoCheckFragmentPhotoCheckContainerBinding((ConstraintLayout) rootView, binding_contentBinding);
        }
        // Reached only when the include is absent, so the message always names
        // photo_check_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
